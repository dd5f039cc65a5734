// Stand-in for NeoForge's DeferredHolder: bound when its RegisterEvent runs.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/**
 * Unbound, get returns null here; NeoForge throws.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
  final Identifier id;
  private T value;

  DeferredHolder(Identifier id) {
    this.id = id;
  }

  @Override
  public T get() {
    return value;
  }

  @SuppressWarnings("unchecked")
  void bind(R value) {
    this.value = (T) value;
  }
}
