// Stand-in for Minecraft's LivingEntity: health, stats, who hurt whom and when.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class LivingEntity extends Entity {
  private final AttributeSupplier attributes;
  private float health;
  private LivingEntity lastHurtByMob;
  private LivingEntity lastHurtMob;
  private int lastHurtByMobTimestamp;
  private int lastHurtMobTimestamp;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
    super(type, level);
    this.attributes = DefaultAttributes.getSupplier(type);
    this.health = getMaxHealth();
  }

  public double getAttributeValue(Attribute attribute) {
    // Reads only the supplier's base value, with none of the modifiers that Minecraft's attribute
    // map applies.
    return attributes.getValue(attribute);
  }

  public float getMaxHealth() {
    return (float) getAttributeValue(Attributes.MAX_HEALTH);
  }

  public float getHealth() {
    return health;
  }

  public void setHealth(float health) {
    this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
  }

  public void heal(float amount) {
    if (isAlive()) {
      setHealth(health + amount);
    }
  }

  @Override
  public boolean isAlive() {
    return health > 0.0F;
  }

  public void hurt(LivingEntity attacker, float amount) {
    // Takes the full amount here, with no armor reduction or invulnerability ticks as in
    // Minecraft.
    setHealth(health - amount);
    lastHurtByMob = attacker;
    lastHurtByMobTimestamp = tickCount;
  }

  public boolean doHurtTarget(ServerLevel level, Entity target) {
    if (!(target instanceof LivingEntity living) || !living.isAlive()) {
      return false;
    }
    // Deals exactly the ATTACK_DAMAGE value here, with no knockback or enchantment bonus as in
    // Minecraft.
    living.hurt(this, (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    lastHurtMob = living;
    lastHurtMobTimestamp = tickCount;
    return true;
  }

  public LivingEntity getLastHurtByMob() {
    return lastHurtByMob;
  }

  public int getLastHurtByMobTimestamp() {
    return lastHurtByMobTimestamp;
  }

  public LivingEntity getLastHurtMob() {
    return lastHurtMob;
  }

  public int getLastHurtMobTimestamp() {
    return lastHurtMobTimestamp;
  }

  public AABB getHitbox() {
    return getBoundingBox();
  }

  /** The arm swing is only animation, which the stand-in does not draw. */
  public void swing(InteractionHand hand) {
  }
}
