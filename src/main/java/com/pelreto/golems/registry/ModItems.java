/*
 * Registers one spawn egg for each golem entity type. Each egg's properties lambda calls get() on
 * the entity holder, so it depends on that entity type being registered by the time the item is
 * built.
 */
package com.pelreto.golems.registry;

import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

  public static final DeferredRegister.Items ITEMS =
      DeferredRegister.createItems("harmonies_golems");

  public static final DeferredItem<SpawnEggItem> DIAMOND_GOLEM_SPAWN_EGG =
      ITEMS.registerItem("diamond_golem_spawn_egg", SpawnEggItem::new,
          p -> p.spawnEgg(ModEntities.DIAMOND_GOLEM.get()));

  public static final DeferredItem<SpawnEggItem> NETHERITE_GOLEM_SPAWN_EGG =
      ITEMS.registerItem("netherite_golem_spawn_egg", SpawnEggItem::new,
          p -> p.spawnEgg(ModEntities.NETHERITE_GOLEM.get()));

  private ModItems() {}
}
