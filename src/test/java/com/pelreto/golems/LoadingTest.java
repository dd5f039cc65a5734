/*
 * Checks that loading the mod registers the diamond and netherite golems with their stats, fire
 * immunity and spawn eggs. It also checks that both eggs go into the spawn-egg creative tab and
 * none into the combat tab.
 */
package com.pelreto.golems;

import static org.junit.jupiter.api.Assertions.*;

import com.pelreto.golems.entity.TieredGolem;
import com.pelreto.golems.registry.ModEntities;
import com.pelreto.golems.registry.ModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class LoadingTest extends GolemTest {
  /**
   * Order: max health, attack damage, armour, armour toughness, movement speed, then current
   * health, which equals max health for a fresh golem.
   */
  static double[] stats(LivingEntity golem) {
    return new double[] {golem.getAttributeValue(Attributes.MAX_HEALTH), golem.getAttributeValue(Attributes.ATTACK_DAMAGE),
        golem.getAttributeValue(Attributes.ARMOR), golem.getAttributeValue(Attributes.ARMOR_TOUGHNESS),
        golem.getAttributeValue(Attributes.MOVEMENT_SPEED), golem.getHealth()};
  }

  @Test
  void registersBothGolemsWithTheirStatsAndEggs() {
    // The owner stands at the origin, so this egg spawns at (0.5, 0, 0.5).
    LivingEntity diamond = (LivingEntity) ModItems.DIAMOND_GOLEM_SPAWN_EGG.get().spawn(level, Vec3.atBottomCenterOf(owner.blockPosition()));
    LivingEntity netherite = (LivingEntity) ModItems.NETHERITE_GOLEM_SPAWN_EGG.get().spawn(level, new Vec3(4, 0, 0));
    assertSame(ModEntities.DIAMOND_GOLEM.get(), diamond.getType());
    assertSame(ModEntities.NETHERITE_GOLEM.get(), netherite.getType());
    assertInstanceOf(TieredGolem.class, netherite);
    // Looking the id up in the registry must give back the same type object.
    assertSame(ModEntities.NETHERITE_GOLEM.get(), BuiltInRegistries.ENTITY_TYPE.getValue(HarmoniesGolems.id("netherite_golem")));
    assertArrayEquals(new double[] {200, 22, 8, 2, 0.25, 200}, stats(diamond));
    assertArrayEquals(new double[] {300, 30, 12, 4, 0.27, 300}, stats(netherite));
    assertFalse(diamond.getType().fireImmune());
    assertTrue(netherite.getType().fireImmune());
    // The diamond egg comes before the netherite egg in the spawn-egg tab.
    assertEquals(List.of(ModItems.DIAMOND_GOLEM_SPAWN_EGG.get(), ModItems.NETHERITE_GOLEM_SPAWN_EGG.get()),
        ModLoader.TABS.get(CreativeModeTabs.SPAWN_EGGS));
    assertEquals(List.of(), ModLoader.TABS.get(CreativeModeTabs.COMBAT));
  }
}
