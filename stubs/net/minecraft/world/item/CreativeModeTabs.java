// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
  /**
   * Only two of vanilla's tabs exist here.
   */
  public static final ResourceKey<CreativeModeTab> COMBAT = new ResourceKey<>(Identifier.withDefaultNamespace("combat"));
  public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = new ResourceKey<>(Identifier.withDefaultNamespace("spawn_eggs"));
}
