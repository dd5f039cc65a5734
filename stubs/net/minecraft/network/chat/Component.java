// Stand-in for Minecraft's Component: a message, read as English lang text.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String key, Object[] args) {
  /** English text by key, filled by the loader from the lang file. */
  public static final Map<String, String> LANGUAGE = new HashMap<>();

  public static Component translatable(String key, Object... args) {
    return new Component(key, args);
  }

  public String getString() {
    return String.format(LANGUAGE.getOrDefault(key, key), args);
  }
}
