// Stand-in for Minecraft's RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S extends EntityRenderState, M> {
  private final RenderLayerParent<S, M> renderer;

  public RenderLayer(RenderLayerParent<S, M> renderer) {
    this.renderer = renderer;
  }

  public M getParentModel() {
    return renderer.getModel();
  }

  public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state, float yRot, float xRot);

  /** Colour, light and order only matter for pixels. */
  protected static void renderColoredCutoutModel(Object model, Identifier texture, PoseStack poseStack,
      SubmitNodeCollector collector, int lightCoords, EntityRenderState state, int color, int order) {
    collector.submitModel(model, texture);
  }
}
