/*
 * Draws golems through ModLoader.draw and checks which textures are submitted, and in what order.
 * Each golem type has its own body texture, and a flower layer appears on tamed golems only while
 * they are visible. The last test checks that each texture file ships in the resources as a PNG.
 */
package com.pelreto.golems;

import static org.junit.jupiter.api.Assertions.*;

import com.pelreto.golems.registry.ModEntities;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

class ClientTest extends GolemTest {
  static final String FLOWERS = "harmonies_golems:textures/entity/tamed_golem_flowers.png";

  /**
   * Returns the submitted texture ids in submission order; a fresh collector per call keeps
   * results from different golems apart.
   */
  static List<String> drawn(Entity entity) {
    SubmitNodeCollector collector = new SubmitNodeCollector();
    ModLoader.draw(entity, collector);
    return collector.nodes.stream().map(node -> node.texture().toString()).toList();
  }

  @Test
  void eachGolemIsDrawnWithItsOwnTexture() {
    assertEquals(List.of("harmonies_golems:textures/entity/diamond_golem.png"), drawn(spawn(ModEntities.DIAMOND_GOLEM.get(), 0, 3)));
    assertEquals(List.of("harmonies_golems:textures/entity/netherite_golem.png"), drawn(spawn(ModEntities.NETHERITE_GOLEM.get(), 3, 0)));
    assertEquals(List.of("minecraft:textures/entity/iron_golem/iron_golem.png"), drawn(golem(3, 3)));
  }

  @Test
  void tamedGolemsWearFlowersWhileVisible() {
    for (IronGolem golem : List.of(tame(golem(2, 0), Items.POPPY), tame(spawn(ModEntities.DIAMOND_GOLEM.get(), 0, 2), Items.COMPASS),
        tame(spawn(ModEntities.NETHERITE_GOLEM.get(), 2, 2), Items.POPPY))) {
      // The body is submitted first, so the flower layer is the second entry.
      assertEquals(FLOWERS, drawn(golem).get(1));
      golem.setInvisible(true);
      // Once invisible, neither the body nor the flowers are submitted.
      assertEquals(List.of(), drawn(golem));
    }
    assertFalse(drawn(golem(-2, 0)).contains(FLOWERS));
  }

  @Test
  void everyTextureTheModDrawsShipsAsAPng() throws Exception {
    for (String path : List.of("diamond_golem", "netherite_golem", "tamed_golem_flowers")) {
      byte[] png = getClass().getResourceAsStream("/assets/harmonies_golems/textures/entity/" + path + ".png").readAllBytes();
      // Every PNG file starts with byte 0x89 followed by the letters PNG, so bytes 1 to 3 are
      // compared. A missing file makes getResourceAsStream return null and the test fail.
      assertEquals("PNG", new String(png, 1, 3));
    }
  }
}
