// Stand-in for Minecraft's MoveTowardsTargetGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Any living target qualifies here, while vanilla also needs the target to be within a set range.
 */
public class MoveTowardsTargetGoal extends Goal {
  protected final PathfinderMob mob;
  private final double speedModifier;

  public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier) {
    this.mob = mob;
    this.speedModifier = speedModifier;
    setFlags(EnumSet.of(Flag.MOVE));
  }

  @Override
  public boolean canUse() {
    return mob.getTarget() != null && mob.getTarget().isAlive();
  }

  @Override
  public void start() {
    mob.getNavigation().moveTo(mob.getTarget(), speedModifier);
  }
}
