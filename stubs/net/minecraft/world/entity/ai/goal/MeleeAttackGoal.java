// Stand-in for Minecraft's MeleeAttackGoal: chases the target, hits once a second.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends MoveTowardsTargetGoal {
  private int cooldown;

  public MeleeAttackGoal(PathfinderMob mob, double speedModifier) {
    super(mob, speedModifier);
  }

  @Override
  public void tick() {
    // Never re-paths after start, unlike Minecraft's, which keeps chasing a moving target.
    if (--cooldown <= 0 && mob.isWithinMeleeAttackRange(mob.getTarget())) {
      cooldown = 20;
      mob.doHurtTarget(getServerLevel(mob), mob.getTarget());
    }
  }
}
