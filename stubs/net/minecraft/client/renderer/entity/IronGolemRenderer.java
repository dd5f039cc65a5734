// Stand-in for Minecraft's IronGolemRenderer: body texture, then each layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.animal.golem.IronGolemModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.IronGolemRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.golem.IronGolem;

public class IronGolemRenderer extends EntityRenderer<IronGolem, IronGolemRenderState>
    implements RenderLayerParent<IronGolemRenderState, IronGolemModel> {
  private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/iron_golem/iron_golem.png");
  private final IronGolemModel model = new IronGolemModel();
  private final List<RenderLayer<IronGolemRenderState, IronGolemModel>> layers = new ArrayList<>();

  /**
   * Adds no layers, unlike Minecraft's IronGolemRenderer, which adds its crackiness and flower
   * layers, so only layers added by the mod are drawn.
   */
  public IronGolemRenderer(EntityRendererProvider.Context context) {
  }

  public void addLayer(RenderLayer<IronGolemRenderState, IronGolemModel> layer) {
    layers.add(layer);
  }

  @Override
  public IronGolemModel getModel() {
    return model;
  }

  public Identifier getTextureLocation(IronGolemRenderState state) {
    return TEXTURE;
  }

  @Override
  public IronGolemRenderState createRenderState() {
    return new IronGolemRenderState();
  }

  /** An invisible body is not drawn; its layers decide for themselves. */
  @Override
  public void submit(IronGolemRenderState state, PoseStack poseStack, SubmitNodeCollector collector) {
    if (!state.isInvisible) {
      collector.submitModel(model, getTextureLocation(state));
    }
    for (RenderLayer<IronGolemRenderState, IronGolemModel> layer : layers) {
      layer.submit(poseStack, collector, 0, state, 0.0F, 0.0F);
    }
  }
}
