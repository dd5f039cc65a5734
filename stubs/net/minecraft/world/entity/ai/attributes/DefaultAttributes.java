// Stand-in for Minecraft's DefaultAttributes: each type's stats, filled while loading.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
  public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

  public static AttributeSupplier getSupplier(EntityType<?> type) {
    return SUPPLIERS.getOrDefault(type, AttributeSupplier.builder().build());
  }
}
