// Stand-in for Minecraft's WrappedGoal: a goal, its priority, whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
  private final int priority;
  private final Goal goal;
  private boolean running;

  public WrappedGoal(int priority, Goal goal) {
    this.priority = priority;
    this.goal = goal;
  }

  public Goal getGoal() {
    return goal;
  }

  public int getPriority() {
    return priority;
  }

  public boolean isRunning() {
    return running;
  }

  /**
   * Starting twice calls goal.start again here, while vanilla skips the call when the goal is
   * already running.
   */
  void start() {
    running = true;
    goal.start();
  }

  void stop() {
    if (running) {
      running = false;
      goal.stop();
    }
  }
}
