// Stand-in for Minecraft's TargetGoal: keeps the target while it lives.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
  protected final Mob mob;

  /** Sight is not checked here, so mustSee changes nothing. */
  public TargetGoal(Mob mob, boolean mustSee) {
    this.mob = mob;
  }

  @Override
  public boolean canContinueToUse() {
    LivingEntity target = mob.getTarget();
    return target != null && target.isAlive();
  }

  @Override
  public void stop() {
    mob.setTarget(null);
  }

  protected boolean canAttack(LivingEntity target, TargetingConditions conditions) {
    return conditions.test(mob, target);
  }
}
