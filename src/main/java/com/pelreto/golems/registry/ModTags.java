package com.pelreto.golems.registry;

import com.pelreto.golems.HarmoniesGolems;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class ModTags {

  /** Right-click with one of these to bond an Iron Golem and set it following. */
  public static final TagKey<Item> FOLLOW_TAMING_ITEMS =
      TagKey.create(Registries.ITEM, HarmoniesGolems.id("follow_taming_items"));

  /** Right-click with one of these to task (or re-task) a golem with guarding a spot. */
  public static final TagKey<Item> PATROL_TAMING_ITEMS =
      TagKey.create(Registries.ITEM, HarmoniesGolems.id("patrol_taming_items"));

  private ModTags() {}
}
