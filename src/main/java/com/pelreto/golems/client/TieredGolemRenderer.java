package com.pelreto.golems.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.IronGolemRenderer;
import net.minecraft.client.renderer.entity.state.IronGolemRenderState;
import net.minecraft.resources.Identifier;

/** Shared renderer for the tiered golems; the texture is the only difference between tiers. */
public class TieredGolemRenderer extends IronGolemRenderer {
    private final Identifier texture;

    public TieredGolemRenderer(EntityRendererProvider.Context context, Identifier texture) {
        super(context);
        this.texture = texture;
    }

    @Override
    public Identifier getTextureLocation(IronGolemRenderState state) {
        // The same texture is returned for every state, so tiered golems have no cracked-damage
        // texture changes.
        return texture;
    }
}
