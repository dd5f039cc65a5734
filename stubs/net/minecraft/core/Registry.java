// Stand-in for Minecraft's Registry: ids to values, in registration order.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.Identifier;

public class Registry<T> {
  private final Map<Identifier, T> entries = new LinkedHashMap<>();

  public void register(Identifier id, T value) {
    // A repeated id overwrites, unlike Minecraft.
    entries.put(id, value);
  }

  public T getValue(Identifier id) {
    return entries.get(id);
  }

  public Set<Map.Entry<Identifier, T>> entrySet() {
    return entries.entrySet();
  }
}
