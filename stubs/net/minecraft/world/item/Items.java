// Stand-in for Minecraft's Items: those the mod and its tags name.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {
  public static final Item DIAMOND = item("diamond");
  public static final Item NETHERITE_INGOT = item("netherite_ingot");
  public static final Item POPPY = item("poppy");
  public static final Item COMPASS = item("compass");

  private static Item item(String name) {
    return new Item(new Item.Properties().setId(Identifier.withDefaultNamespace(name)));
  }
}
