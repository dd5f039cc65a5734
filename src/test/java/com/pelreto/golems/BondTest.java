/*
 * Checks that a golem's bond survives a save and load of its attachments, and that data sync
 * copies it to a client-side copy.
 */
package com.pelreto.golems;

import static org.junit.jupiter.api.Assertions.*;

import com.pelreto.golems.bond.GolemBond;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class BondTest extends GolemTest {
  @Test
  void bondIsSavedAndLoadedWithTheGolem() {
    IronGolem golem = tame(golem(2, -3), Items.COMPASS);
    Map<String, Object> saved = golem.saveAttachments();
    // The bond is stored under harmonies_golems:golem_bond as plain data: the owner UUID as a
    // string, the mode in lower case, the centre block (2, 0, -3) as a list, and the radius.
    assertEquals(Map.of("owner", owner.getUUID().toString(), "mode", "patrol", "center", List.of(2, 0, -3), "radius", 16),
        saved.get("harmonies_golems:golem_bond"));
    IronGolem loaded = EntityType.IRON_GOLEM.create(level);
    loaded.loadAttachments(saved);
    assertEquals(GolemBond.get(golem), GolemBond.get(loaded));
    IronGolem wild = EntityType.IRON_GOLEM.create(level);
    // A wild golem's save carries no bond, so loading it leaves the new golem untamed.
    wild.loadAttachments(golem(0, 0).saveAttachments());
    assertFalse(GolemBond.isTamed(wild));
  }

  @Test
  void bondIsSyncedToTheClientCopy() {
    IronGolem golem = tame(golem(2, -3), Items.POPPY);
    IronGolem copy = EntityType.IRON_GOLEM.create(level);
    golem.syncDataTo(copy);
    assertEquals(GolemBond.get(golem), GolemBond.get(copy));
  }
}
