/*
 * Draws a flower texture over the golem model, but only for visible golems whose render state
 * carries a bond mode. GolemsClient fills in that mode and attaches this layer in its AddLayers
 * handler.
 */
package com.pelreto.golems.client;

import com.pelreto.golems.HarmoniesGolems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.animal.golem.IronGolemModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.IronGolemRenderState;
import net.minecraft.resources.Identifier;

/** Renders the tame flower ring on bonded golems (wild golems stay untouched). */
public class TamedGolemFlowersLayer extends RenderLayer<IronGolemRenderState, IronGolemModel> {
    private static final Identifier FLOWERS_TEXTURE = HarmoniesGolems.id("textures/entity/tamed_golem_flowers.png");

    public TamedGolemFlowersLayer(RenderLayerParent<IronGolemRenderState, IronGolemModel> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, IronGolemRenderState state, float yRot, float xRot) {
        // The render state carries the golem's mode; absence means the golem is wild.
        if (state.isInvisible || state.getRenderData(GolemsClient.GOLEM_MODE) == null) {
            return;
        }
        // Reuses the parent model's geometry with the flowers texture; the color -1 is 0xFFFFFFFF,
        // opaque white, so the texture is drawn untinted.
        renderColoredCutoutModel(getParentModel(), FLOWERS_TEXTURE, poseStack, collector, lightCoords, state, -1, 1);
    }
}
