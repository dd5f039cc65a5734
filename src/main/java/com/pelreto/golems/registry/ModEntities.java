/*
 * Registers two golem entity types that share the TieredGolem class and differ in the item and
 * float passed to its constructor. The netherite type is also fire-immune.
 */
package com.pelreto.golems.registry;

import com.pelreto.golems.entity.TieredGolem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

  public static final DeferredRegister.Entities ENTITY_TYPES =
      DeferredRegister.createEntities("harmonies_golems");

  /**
   * A 1.4-wide, 2.7-tall hitbox that clients track within a range of 10.
   */
  public static final DeferredHolder<EntityType<?>, EntityType<TieredGolem>> DIAMOND_GOLEM =
      ENTITY_TYPES.registerEntityType(
          "diamond_golem",
          (type, level) -> new TieredGolem(type, level, Items.DIAMOND, 50.0f),
          MobCategory.MISC,
          b -> b.sized(1.4f, 2.7f).clientTrackingRange(10));

  /**
   * This type has the same size and tracking range as the diamond golem, and adds fire immunity.
   */
  public static final DeferredHolder<EntityType<?>, EntityType<TieredGolem>> NETHERITE_GOLEM =
      ENTITY_TYPES.registerEntityType(
          "netherite_golem",
          (type, level) -> new TieredGolem(type, level, Items.NETHERITE_INGOT, 150.0f),
          MobCategory.MISC,
          b -> b.sized(1.4f, 2.7f).clientTrackingRange(10).fireImmune());

  private ModEntities() {}
}
