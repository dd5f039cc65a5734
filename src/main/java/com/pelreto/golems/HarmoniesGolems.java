/*
 * Mod entry point: the constructor registers the entity, item and attachment registers on the mod
 * event bus and subscribes two listeners. One listener supplies the attribute sets for the diamond
 * and netherite golem entity types, and the other adds their spawn eggs to the spawn-egg creative
 * tab. id() builds identifiers in this mod's namespace.
 */
package com.pelreto.golems;

import com.pelreto.golems.entity.TieredGolem;
import com.pelreto.golems.registry.ModAttachments;
import com.pelreto.golems.registry.ModEntities;
import com.pelreto.golems.registry.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import org.slf4j.Logger;

@Mod(HarmoniesGolems.MODID)
public class HarmoniesGolems {
    public static final String MODID = "harmonies_golems";
    public static final Logger LOGGER = LogUtils.getLogger();

    public HarmoniesGolems(IEventBus modEventBus) {
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);

        // Both listeners go on the same mod bus as the registers, so they run during mod loading;
        // each golem type needs its attribute set from createAttributes before it can exist in a
        // world.
        modEventBus.addListener(this::createAttributes);
        modEventBus.addListener(this::addCreative);
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    private void createAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.DIAMOND_GOLEM.get(), TieredGolem.createDiamondAttributes().build());
        event.put(ModEntities.NETHERITE_GOLEM.get(), TieredGolem.createNetheriteAttributes().build());
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per tab being built; this check keeps the eggs out of every other
        // tab.
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
            event.accept(ModItems.DIAMOND_GOLEM_SPAWN_EGG);
            event.accept(ModItems.NETHERITE_GOLEM_SPAWN_EGG);
        }
    }
}
