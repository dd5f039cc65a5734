// Stand-in for Minecraft's Item, known by its id.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
  private final Identifier id;

  /**
   * A missing id is not caught here, while vanilla throws when the item is made.
   */
  public Item(Properties properties) {
    this.id = properties.id;
  }

  public Item asItem() {
    return this;
  }

  @Override
  public String toString() {
    return id.toString();
  }

  public static class Properties {
    private Identifier id;
    EntityType<?> spawnEgg;

    public Properties setId(Identifier id) {
      this.id = id;
      return this;
    }

    public Properties spawnEgg(EntityType<?> type) {
      this.spawnEgg = type;
      return this;
    }
  }
}
