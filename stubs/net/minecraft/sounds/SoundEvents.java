// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
  public static final SoundEvent IRON_GOLEM_REPAIR = new SoundEvent(Identifier.withDefaultNamespace("entity.iron_golem.repair"));
  public static final SoundEvent IRON_GOLEM_STEP = new SoundEvent(Identifier.withDefaultNamespace("entity.iron_golem.step"));
}
