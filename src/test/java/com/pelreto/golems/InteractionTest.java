/*
 * Covers right-clicks on golems: taming with a poppy (follow) or a compass (patrol), stepping the
 * patrol radius, and switching modes. It also covers releasing with a sneaking empty-handed click,
 * refusing other players, and repairing tiered golems with their own item. Each check reads the
 * bond, the items left in hand, the particles sent and the clicker's last message.
 */
package com.pelreto.golems;

import static org.junit.jupiter.api.Assertions.*;

import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.bond.GolemMode;
import com.pelreto.golems.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class InteractionTest extends GolemTest {
  /**
   * Spawned at (2.5, 3.5), so its block position, which a new bond takes as its centre, is (2, 0,
   * 3).
   */
  final IronGolem golem = golem(2.5, 3.5);

  /**
   * Counts particle sends that match both type and count, so one burst of 8 hearts counts once.
   */
  long sent(ParticleOptions type, int count) {
    return level.particles.stream().filter(p -> p.type() == type && p.count() == count).count();
  }

  int held(Player player) {
    return player.getItemInHand(InteractionHand.MAIN_HAND).getCount();
  }

  GolemBond bond() {
    // Null means the golem is wild.
    return GolemBond.get(golem).orElse(null);
  }

  @Test
  void poppyTamesAWildGolemToFollow() {
    // Taming must clear the target that was set on the owner.
    golem.setTarget(owner);
    assertEquals(InteractionResult.SUCCESS, click(owner, golem, Items.POPPY, 3));
    // Taming uses up one of the three poppies.
    assertEquals(2, held(owner));
    assertEquals(new GolemBond(owner.getUUID(), GolemMode.FOLLOW, new BlockPos(2, 0, 3), 16), bond());
    assertTrue(golem.isPersistenceRequired() && golem.isPlayerCreated());
    assertNull(golem.getTarget());
    assertEquals(1, sent(ParticleTypes.HEART, 8));
    assertEquals("The golem will follow you.", lastMessage(owner));
    // A second poppy on the same follower uses nothing, leaving all three.
    click(owner, golem, Items.POPPY, 3);
    assertEquals(3, held(owner));
    assertEquals("This golem already follows you.", lastMessage(owner));
  }

  @Test
  void compassTamesAWildGolemToPatrolAndShowsTheZone() {
    click(owner, golem, Items.COMPASS, 1);
    assertEquals(1, held(owner));
    assertEquals(new GolemBond(owner.getUUID(), GolemMode.PATROL, new BlockPos(2, 0, 3), 16), bond());
    assertEquals(1, sent(ParticleTypes.HEART, 8));
    // 96 single happy-villager particles outline the zone of radius 16.
    assertEquals(96, sent(ParticleTypes.HAPPY_VILLAGER, 1));
    assertEquals("The golem will guard this spot (radius 16).", lastMessage(owner));
  }

  @Test
  void compassStepsThePatrolRadiusWithinFourToSixtyFour() {
    tame(golem, Items.COMPASS);
    // The golem is moved, yet each click below keeps the centre at (2, 0, 3), so a compass on a
    // patroller only changes the radius.
    golem.setPos(20, 0, 20);
    // Each row holds the starting radius, sneaking (1) or not (0), and the expected radius: 16
    // goes up to 24, 24 down to 16 and 16 down to 12, while 64 and 4 stay put at the limits.
    int[][] steps = {{16, 0, 24}, {24, 1, 16}, {16, 1, 12}, {64, 0, 64}, {4, 1, 4}};
    for (int[] step : steps) {
      GolemBond.set(golem, bond().withRadius(step[0]));
      owner.sneaking = step[1] == 1;
      click(owner, golem, Items.COMPASS, 1);
      assertEquals(new BlockPos(2, 0, 3), bond().center());
      assertEquals(step[2], bond().radius());
      assertEquals("Patrol radius: " + step[2] + " blocks", lastMessage(owner));
    }
    // Taming draws 96, then each click draws one outline. Radii 4 to 24 draw six per block of
    // radius (12 gives 72, 24 gives 144), while 64 draws 256.
    assertEquals(96 + 144 + 96 + 72 + 256 + 24, sent(ParticleTypes.HAPPY_VILLAGER, 1));
  }

  @Test
  void ownerSwitchesAGolemBetweenPatrolAndFollow() {
    GolemBond.set(tame(golem, Items.COMPASS), bond().withRadius(32));
    // The poppy turns the patroller into a follower without using a poppy, keeping the centre and
    // radius 32.
    click(owner, golem, Items.POPPY, 5);
    assertEquals(5, held(owner));
    assertEquals(new GolemBond(owner.getUUID(), GolemMode.FOLLOW, new BlockPos(2, 0, 3), 32), bond());
    assertEquals("The golem leaves its post and follows you.", lastMessage(owner));
    golem.setPos(-7.5, 0, 9.5);
    click(owner, golem, Items.COMPASS, 1);
    // The centre moves to the golem's new block: x -7.5 floors to -8 and z 9.5 to 9, and radius 32
    // is kept.
    assertEquals(new GolemBond(owner.getUUID(), GolemMode.PATROL, new BlockPos(-8, 0, 9), 32), bond());
    assertEquals("The golem now guards this spot (radius 32).", lastMessage(owner));
  }

  @Test
  void onlyTheSneakingOwnerWithAnEmptyHandReleases() {
    tame(golem, Items.POPPY);
    Player stranger = add(new Player(level), 1, 1);
    stranger.sneaking = true;
    // A sneaking stranger with an empty hand and the standing owner both get PASS, and the bond
    // stays.
    assertEquals(InteractionResult.PASS, click(stranger, golem, null, 0));
    assertEquals(InteractionResult.PASS, click(owner, golem, null, 0));
    assertNotNull(bond());
    owner.sneaking = true;
    assertEquals(InteractionResult.SUCCESS, click(owner, golem, null, 0));
    assertFalse(GolemBond.isTamed(golem));
    // Release sends one burst of 8 smoke particles.
    assertEquals(1, sent(ParticleTypes.SMOKE, 8));
    assertEquals("The golem is free again.", lastMessage(owner));
  }

  @Test
  void anotherPlayersGolemOnlyGetsTheNotOwnerMessage() {
    tame(golem, Items.COMPASS);
    GolemBond before = bond();
    Player stranger = add(new Player(level), 1, 1);
    for (Item item : new Item[] {Items.POPPY, Items.COMPASS}) {
      // The stranger gets SUCCESS but keeps both items, and the bond is unchanged for either item.
      assertEquals(InteractionResult.SUCCESS, click(stranger, golem, item, 2));
      assertEquals(2, held(stranger));
      assertEquals(before, bond());
      assertEquals("This golem belongs to someone else.", lastMessage(stranger));
    }
  }

  @Test
  void tieredGolemsAreRepairedWithTheirOwnItem() {
    // Neither golem is tamed, so repairing needs no bond.
    IronGolem diamond = spawn(ModEntities.DIAMOND_GOLEM.get(), 5, 5);
    IronGolem netherite = spawn(ModEntities.NETHERITE_GOLEM.get(), -5, 5);
    diamond.setHealth(100);
    netherite.setHealth(100);
    // The wrong material is passed on.
    assertEquals(InteractionResult.PASS, click(owner, diamond, Items.NETHERITE_INGOT, 2));
    // A diamond heals the diamond golem by 50 (100 to 150) and uses one of the two.
    assertEquals(InteractionResult.SUCCESS, click(owner, diamond, Items.DIAMOND, 2));
    assertEquals(150, diamond.getHealth());
    assertEquals(1, held(owner));
    click(owner, netherite, Items.NETHERITE_INGOT, 2);
    // A netherite ingot heals the netherite golem by 150 (100 to 250).
    assertEquals(250, netherite.getHealth());
    assertEquals(1, held(owner));
    netherite.setHealth(300);
    // At its maximum of 300 health the ingot is not used and the click passes.
    assertEquals(InteractionResult.PASS, click(owner, netherite, Items.NETHERITE_INGOT, 2));
    assertEquals(2, held(owner));
    owner.creative = true;
    click(owner, diamond, Items.DIAMOND, 2);
    // In creative the diamond heals 50 (150 to 200) but nothing is used up.
    assertEquals(200, diamond.getHealth());
    assertEquals(2, held(owner));
  }
}
