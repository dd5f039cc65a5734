// Stand-in for Minecraft's RandomStrollGoal: now and then walks to nearby ground.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
  protected final PathfinderMob mob;
  private final double speedModifier;
  private final int interval;
  private Vec3 wanted;

  /** The stand-in keeps no idle time, so checkNoActionTime changes nothing. */
  public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval, boolean checkNoActionTime) {
    this.mob = mob;
    this.speedModifier = speedModifier;
    this.interval = interval;
    setFlags(EnumSet.of(Flag.MOVE));
  }

  @Override
  public boolean canUse() {
    // On average one stroll starts every interval ticks.
    if (mob.getRandom().nextInt(interval) != 0) {
      return false;
    }
    wanted = getPosition();
    return wanted != null;
  }

  @Override
  public boolean canContinueToUse() {
    return !mob.getNavigation().isDone();
  }

  @Override
  public void start() {
    mob.getNavigation().moveTo(wanted.x, wanted.y, wanted.z, speedModifier);
  }

  @Override
  public void stop() {
    mob.getNavigation().stop();
  }

  protected Vec3 getPosition() {
    return LandRandomPos.getPos(mob, 10, 7);
  }
}
