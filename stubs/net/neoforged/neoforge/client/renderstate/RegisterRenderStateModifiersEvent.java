// Stand-in for NeoForge's RegisterRenderStateModifiersEvent.
package net.neoforged.neoforge.client.renderstate;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
  public <E extends Entity, S extends EntityRenderState> void registerEntityModifier(
      Class<? extends EntityRenderer<E, S>> rendererClass, BiConsumer<E, S> modifier) {
    EntityRenderer.MODIFIERS.computeIfAbsent(rendererClass, type -> new ArrayList<>()).add(modifier);
  }
}
