// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
  public static final ParticleOptions HEART = new ParticleOptions("heart");
  public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
  public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");
}
