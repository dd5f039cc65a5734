// Stand-in for NeoForge's EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
  public static class RegisterRenderers extends EntityRenderersEvent {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers;

    public RegisterRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers) {
      this.providers = providers;
    }

    public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
      providers.put(type, provider);
    }
  }

  /**
   * This gives renderers only, while NeoForge's event also offers the model set and the renderer
   * context.
   */
  public static class AddLayers extends EntityRenderersEvent {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers;

    public AddLayers(Map<EntityType<?>, EntityRenderer<?, ?>> renderers) {
      this.renderers = renderers;
    }

    public EntityRenderer<?, ?> getRenderer(EntityType<?> type) {
      return renderers.get(type);
    }
  }
}
