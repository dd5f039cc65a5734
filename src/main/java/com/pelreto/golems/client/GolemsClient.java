/*
 * Client-side event handlers that set up golem rendering. They register a texture-only renderer
 * for each of the two tiered golem types, add the tamed flower ring layer to the vanilla iron
 * golem renderer and both tiered renderers, and copy each golem's bond mode into its render state.
 * The layer sees only the render state, never the entity, so it can decide per frame whether to
 * draw the ring only because of that last step.
 */
package com.pelreto.golems.client;

import com.pelreto.golems.HarmoniesGolems;
import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.bond.GolemMode;
import com.pelreto.golems.registry.ModEntities;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.IronGolemRenderer;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

@EventBusSubscriber(modid = "harmonies_golems", value = Dist.CLIENT)
public final class GolemsClient {
    /**
     * Key for the golem's mode in the render state; a null value stands for a golem with no bond
     * attachment.
     */
    public static final ContextKey<GolemMode> GOLEM_MODE = new ContextKey<>(HarmoniesGolems.id("golem_mode"));

    private GolemsClient() {
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.DIAMOND_GOLEM.get(),
                context -> new TieredGolemRenderer(context, HarmoniesGolems.id("textures/entity/diamond_golem.png")));
        event.registerEntityRenderer(ModEntities.NETHERITE_GOLEM.get(),
                context -> new TieredGolemRenderer(context, HarmoniesGolems.id("textures/entity/netherite_golem.png")));
    }

    @SubscribeEvent
    static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Decorate vanilla and tiered golems with the tame flower ring.
        List<EntityType<? extends IronGolem>> golems = List.of(
                EntityType.IRON_GOLEM,
                ModEntities.DIAMOND_GOLEM.get(),
                ModEntities.NETHERITE_GOLEM.get());
        for (EntityType<? extends IronGolem> type : golems) {
            EntityRenderer<?, ?> renderer = event.getRenderer(type);
            // The layer is typed for IronGolemRenderer, so a renderer of any other class is
            // skipped instead of cast; TieredGolemRenderer extends IronGolemRenderer, so the
            // tiered golems qualify.
            if (renderer instanceof IronGolemRenderer golemRenderer) {
                golemRenderer.addLayer(new TamedGolemFlowersLayer(golemRenderer));
            }
        }
    }

    @SubscribeEvent
    static void registerRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        // Stores the bond's mode, or null when the golem has no bond, which TamedGolemFlowersLayer
        // reads as wild.
        event.registerEntityModifier(IronGolemRenderer.class, (golem, state) ->
                state.setRenderData(GOLEM_MODE, GolemBond.get(golem).map(GolemBond::mode).orElse(null)));
    }
}
