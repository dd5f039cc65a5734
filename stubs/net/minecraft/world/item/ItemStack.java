// Stand-in for Minecraft's ItemStack; item tags are read from the classpath.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.*;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null, 0);
  private final Item item;
  private int count;

  public ItemStack(ItemLike item, int count) {
    this.item = item == null ? null : item.asItem();
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public boolean isEmpty() {
    return item == null || count <= 0;
  }

  public boolean is(Item other) {
    return !isEmpty() && item == other;
  }

  /**
   * The tag file is read again on each call and only plain ids match, so entries such as
   * #other_tag are not expanded as vanilla's loaded tags are.
   */
  public boolean is(TagKey<Item> tag) {
    String file = "data/" + tag.location().namespace() + "/tags/" + tag.registry().location().path() + "/"
        + tag.location().path() + ".json";
    try (InputStream in = ItemStack.class.getClassLoader().getResourceAsStream(file)) {
      if (in == null || isEmpty()) {
        return false;
      }
      for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")) {
        if (value.getAsString().equals(item.toString())) {
          return true;
        }
      }
      return false;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Creative players keep their items. */
  public void consume(int amount, Player player) {
    if (!player.creative) {
      count -= amount;
    }
  }
}
