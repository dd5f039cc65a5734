// Stand-in for NeoForge's DeferredRegister: fills its registry on RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

/**
 * Unlike NeoForge, which throws in each case, this stub accepts a repeated name, entries added
 * after RegisterEvent fires, and repeated register(IEventBus) calls; a repeated name gives two
 * holders whose suppliers are both passed to the registry under one id.
 */
public class DeferredRegister<T> {
  private final Registry<T> registry;
  private final String namespace;
  private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(Registry<T> registry, String namespace) {
    this.registry = registry;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
    return new DeferredRegister<>(registry, namespace);
  }

  public static Entities createEntities(String namespace) {
    return new Entities(namespace);
  }

  public static Items createItems(String namespace) {
    return new Items(namespace);
  }

  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    return add(new DeferredHolder<>(id(name)), supplier);
  }

  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, event -> {
      if (event.getRegistry() == registry) {
        entries.forEach((holder, supplier) -> {
          T value = supplier.get();
          registry.register(holder.id, value);
          holder.bind(value);
        });
      }
    });
  }

  protected Identifier id(String name) {
    return Identifier.fromNamespaceAndPath(namespace, name);
  }

  protected <H extends DeferredHolder<T, ?>> H add(H holder, Supplier<? extends T> supplier) {
    entries.put(holder, supplier);
    return holder;
  }

  public static class Entities extends DeferredRegister<EntityType<?>> {
    protected Entities(String namespace) {
      super(BuiltInRegistries.ENTITY_TYPE, namespace);
    }

    public <E extends Entity> DeferredHolder<EntityType<?>, EntityType<E>> registerEntityType(String name,
        EntityType.EntityFactory<E> factory, MobCategory category, UnaryOperator<EntityType.Builder<E>> builder) {
      return register(name, () -> builder.apply(EntityType.Builder.of(factory, category)).build());
    }
  }

  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) {
      super(BuiltInRegistries.ITEM, namespace);
    }

    public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
        UnaryOperator<Item.Properties> properties) {
      Identifier id = id(name);
      return add(new DeferredItem<>(id), () -> factory.apply(properties.apply(new Item.Properties().setId(id))));
    }
  }
}
