// Stand-in for Minecraft's IronGolem: its stats and the vanilla goals the mod rewires.
package net.minecraft.world.entity.animal.golem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob {
  private boolean playerCreated;

  public IronGolem(EntityType<? extends IronGolem> type, Level level) {
    super(type, level);
    // Only these four movement goals are added, while vanilla also adds look, flower-offering and
    // targeting goals.
    goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0));
    goalSelector.addGoal(2, new MoveTowardsTargetGoal(this, 0.9));
    goalSelector.addGoal(2, new MoveBackToVillageGoal(this, 0.6));
    goalSelector.addGoal(4, new GolemRandomStrollInVillageGoal(this, 0.6));
  }

  public static AttributeSupplier.Builder createAttributes() {
    // This leaves out vanilla's knockback resistance and step height.
    return AttributeSupplier.builder()
        .add(Attributes.MAX_HEALTH, 100.0)
        .add(Attributes.MOVEMENT_SPEED, 0.25)
        .add(Attributes.ATTACK_DAMAGE, 15.0);
  }

  public void setPlayerCreated(boolean playerCreated) {
    this.playerCreated = playerCreated;
  }

  public boolean isPlayerCreated() {
    return playerCreated;
  }

  /** The stand-in keeps no anger timer, so calming down only drops the target. */
  public void stopBeingAngry() {
    setTarget(null);
  }
}
