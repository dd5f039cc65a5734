// Stand-in for Minecraft's EntityRenderer: extracts a render state, runs modifiers, submits.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
  /** Render state modifiers by renderer class; subclasses run them too. */
  public static final Map<Class<?>, List<BiConsumer<?, ?>>> MODIFIERS = new HashMap<>();

  public abstract S createRenderState();

  public abstract void submit(S state, PoseStack poseStack, SubmitNodeCollector collector);

  @SuppressWarnings("unchecked")
  public void draw(T entity, SubmitNodeCollector collector) {
    S state = createRenderState();
    // Only invisibility is copied into the state here; Minecraft's extractRenderState also fills
    // in position, light and more.
    state.isInvisible = entity.isInvisible();
    for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
      for (BiConsumer<?, ?> modifier : MODIFIERS.getOrDefault(type, new ArrayList<>())) {
        ((BiConsumer<T, S>) modifier).accept(entity, state);
      }
    }
    submit(state, new PoseStack(), collector);
  }
}
