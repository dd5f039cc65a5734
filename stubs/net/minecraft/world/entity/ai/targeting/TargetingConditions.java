// Stand-in for Minecraft's TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;

public final class TargetingConditions {
  public static final TargetingConditions DEFAULT = new TargetingConditions();

  public boolean test(LivingEntity attacker, LivingEntity target) {
    // There are no range, sight or difficulty checks, unlike vanilla.
    return target != attacker && target.isAlive() && EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(target);
  }
}
