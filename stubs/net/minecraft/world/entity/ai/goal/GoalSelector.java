// Stand-in for Minecraft's GoalSelector: runs goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
  private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
  private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

  public void addGoal(int priority, Goal goal) {
    availableGoals.add(new WrappedGoal(priority, goal));
  }

  public void removeGoal(Goal goal) {
    availableGoals.removeIf(wrapped -> wrapped.getGoal() == goal);
  }

  public void removeAllGoals(Predicate<Goal> filter) {
    availableGoals.removeIf(wrapped -> filter.test(wrapped.getGoal()));
  }

  public Set<WrappedGoal> getAvailableGoals() {
    return availableGoals;
  }

  public void tick() {
    for (WrappedGoal wrapped : availableGoals) {
      if (wrapped.isRunning() && !wrapped.getGoal().canContinueToUse()) {
        wrapped.stop();
      }
    }
    lockedFlags.values().removeIf(wrapped -> !wrapped.isRunning());
    // A running goal keeps its flags until a goal of strictly better priority claims them.
    for (WrappedGoal wrapped : availableGoals) {
      // Takeover here ignores whether the running goal can be interrupted, which Minecraft's
      // selector checks.
      if (!wrapped.isRunning()
          && wrapped.getGoal().getFlags().stream().allMatch(flag -> !lockedFlags.containsKey(flag)
              || wrapped.getPriority() < lockedFlags.get(flag).getPriority())
          && wrapped.getGoal().canUse()) {
        for (Goal.Flag flag : wrapped.getGoal().getFlags()) {
          WrappedGoal previous = lockedFlags.put(flag, wrapped);
          if (previous != null) {
            previous.stop();
          }
        }
        wrapped.start();
      }
    }
    for (WrappedGoal wrapped : availableGoals) {
      if (wrapped.isRunning()) {
        wrapped.getGoal().tick();
      }
    }
  }
}
