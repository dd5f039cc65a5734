/*
 * Exercises the golems' AI in a flat level. It covers the goals a golem carries after rewiring,
 * following and teleporting to the owner, keeping a patroller in its zone, dropping distant or
 * unreachable targets, melee timing, defending the owner, and refusing to target the owner or
 * sibling golems. Every test builds golems through the GolemTest helpers, moves the clock with
 * tick, then asserts on positions, targets or health.
 */
package com.pelreto.golems;

import static org.junit.jupiter.api.Assertions.*;

import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.bond.GolemMode;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import org.junit.jupiter.api.Test;

class AiTest extends GolemTest {
  /**
   * Each goal becomes "priority SimpleName" and the list is sorted as text, so registration order
   * does not matter. Both wrapped village goals show only as WildOnlyGoal, and a priority of 10 or
   * more would sort before 2.
   */
  static List<String> goals(GoalSelector selector) {
    return selector.getAvailableGoals().stream()
        .map(g -> g.getPriority() + " " + g.getGoal().getClass().getSimpleName()).sorted().toList();
  }

  Zombie zombie(double x, double y, double z) {
    // spawn puts the zombie at height 0, so the setPos after it is what lifts a zombie off the
    // ground.
    Zombie zombie = spawn(EntityType.ZOMBIE, x, z);
    zombie.setPos(x, y, z);
    return zombie;
  }

  @Test
  void joiningALevelRewiresTheGoalsOnceAndVillageGoalsRunOnlyWhenWild() {
    IronGolem wild = golem(5, 5);
    List<String> rewired = List.of("1 GolemMeleeAttackGoal", "2 FollowOwnerGolemGoal", "2 ReturnToZoneGoal",
        "2 WildOnlyGoal", "4 PatrolStrollGoal", "4 WildOnlyGoal");
    // A freshly spawned golem already carries the rewired goals before the test posts any event.
    assertEquals(rewired, goals(wild.goalSelector));
    assertEquals(List.of("1 DefendOwnerTargetGoal"), goals(wild.targetSelector));
    // Posting the join event a second time must leave the list unchanged, so rewiring does not
    // stack duplicate goals.
    NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(wild, level));
    assertEquals(rewired, goals(wild.goalSelector));
    // The follower starts 2 blocks from the owner at the origin and must not move in 600 ticks,
    // while the wild golem's wrapped goals move it off x = 5.
    IronGolem follower = tame(golem(2, 0), Items.POPPY);
    tick(600);
    assertNotEquals(5.0, wild.getX());
    assertEquals(2.0, follower.getX());
  }

  @Test
  void followerWalksToItsOwnerAndTeleportsFromAfar() {
    IronGolem golem = tame(golem(12, 0), Items.POPPY);
    // Starting 12 blocks away, the follower must close to 3 blocks or less (squared distance 9)
    // and finish its path within 100 ticks.
    tick(100);
    assertTrue(golem.distanceToSqr(owner) <= 9 && golem.getNavigation().isDone());
    owner.setPos(40.5, 0, 0.5);
    // A 40-block jump cannot be walked in 30 ticks, so the golem must have teleported to a spot 2
    // to 3 blocks from the owner on its farther axis, at ground level.
    tick(30);
    double dx = Math.abs(golem.getX() - owner.getX());
    double dz = Math.abs(golem.getZ() - owner.getZ());
    assertTrue(Math.max(dx, dz) >= 2 && Math.max(dx, dz) <= 3 && golem.getY() == 0, dx + " " + dz);
    // The patroller ignores the owner: its zone centre is at x = -30 with radius 16, and it must
    // stay below x = -10.
    IronGolem patrol = tame(golem(-30, 0), Items.COMPASS);
    IronGolem ownerless = golem(0, 30);
    // A follower whose owner UUID matches no player in the level stays exactly where it was.
    GolemBond.set(ownerless, new GolemBond(UUID.randomUUID(), GolemMode.FOLLOW, ownerless.blockPosition(), 16));
    tick(100);
    assertTrue(patrol.getX() < -10);
    assertEquals(30.0, ownerless.getZ());
  }

  @Test
  void patrollerStaysInItsZoneAndWalksBackWhenOutside() {
    IronGolem golem = tame(golem(0.5, 0.5), Items.COMPASS);
    GolemBond bond = GolemBond.get(golem).orElseThrow();
    // One hundred checks 20 ticks apart cover 2000 ticks of strolling, and every sample must be
    // inside the zone.
    for (int i = 0; i < 100; i++) {
      tick(20);
      assertTrue(bond.isInZone(golem.position()));
    }
    golem.setPos(40.5, 0, 0.5);
    // Starts at 40 squared, the distance right after the move, and keeps the smallest squared
    // horizontal distance seen; 9.6 is 0.6 times the radius 16.
    double closest = 40 * 40;
    for (int i = 0; i < 300; i++) {
      tick(1);
      closest = Math.min(closest, bond.horizontalDistanceToCenterSqr(golem.position()));
    }
    // It walks until well inside (60% of the radius), then strolls in the zone again.
    assertTrue(closest <= 9.6 * 9.6 && bond.isInZone(golem.position()));
  }

  @Test
  void onlyAPatrollerDropsATargetBeyondItsLeash() {
    IronGolem patroller = tame(golem(0.5, 0.5), Items.COMPASS);
    IronGolem follower = tame(golem(0.5, 2.5), Items.POPPY);
    // The zombie stands 33 blocks along x from the patrol centre at block (0, 0, 0), beyond radius
    // 16. After one tick only the patroller has let it go.
    Zombie zombie = zombie(33, 0, 0.5);
    patroller.setTarget(zombie);
    follower.setTarget(zombie);
    tick(1);
    assertNull(patroller.getTarget());
    assertSame(zombie, follower.getTarget());
  }

  @Test
  void golemWalksToItsTargetAndHitsItOnceASecond() {
    IronGolem golem = golem(0.5, 5.5);
    Zombie zombie = zombie(6.5, 0, 5.5);
    golem.setTarget(zombie);
    int firstHit = 0;
    // Runs until the zombie dies, capped at 199 ticks; t counts the ticks run so far.
    for (int t = 1; zombie.isAlive() && t < 200; t++) {
      tick(1);
      if (firstHit == 0 && zombie.getHealth() < 20) {
        firstHit = t;
        // A zombie starts with 20 health, so the first hit takes 15 and the next one kills.
        assertEquals(5, zombie.getHealth());
        assertTrue(golem.isWithinMeleeAttackRange(zombie));
      } else if (!zombie.isAlive()) {
        // This branch runs only on the tick of the death, because the loop ends after it. The kill
        // must come exactly 20 ticks, one second, after the first hit.
        assertEquals(firstHit + 20, t);
      }
    }
    assertFalse(zombie.isAlive());
    assertSame(golem, zombie.getLastHurtByMob());
  }

  @Test
  void golemGivesUpAnUnreachableTargetAfterThreeFailedPlans() {
    IronGolem golem = golem(0.5, 5.5);
    Zombie floating = zombie(3.5, 10, 5.5);
    // The zombie floats 10 blocks up and 3 blocks away. Three failed plans 20 ticks apart give a
    // 60-tick limit, so the target is kept after 59 ticks and gone after 60.
    golem.setTarget(floating);
    tick(59);
    assertSame(floating, golem.getTarget());
    tick(1);
    assertNull(golem.getTarget());
    // A target that gets out of reach mid-chase is replanned 20 ticks apart, not every tick.
    Zombie climber = zombie(9.5, 0, 5.5);
    golem.setTarget(climber);
    tick(21);
    // The climber is chased on the ground for 21 ticks and then lifted out of reach. It is kept
    // for 41 ticks after the lift and dropped on the 42nd.
    climber.setPos(9.5, 10, 5.5);
    tick(41);
    assertSame(climber, golem.getTarget());
    tick(1);
    assertNull(golem.getTarget());
  }

  @Test
  void golemDefendsItsOwnerWhenNearby() {
    IronGolem joiner = tame(golem(3, 0), Items.POPPY);
    IronGolem far = tame(golem(20, 0), Items.COMPASS);
    Zombie zombie = zombie(0, 0, 6);
    tick(1);
    // The owner striking a golem gives the joiner no target, while striking the zombie next does.
    owner.attack(golem(-3, 0));
    tick(1);
    assertNull(joiner.getTarget());
    owner.attack(zombie);
    tick(1);
    assertSame(zombie, joiner.getTarget());
    IronGolem defender = tame(golem(0, 3), Items.POPPY);
    Zombie attacker = zombie(0, 0, -6);
    // Here the zombie attacks the owner instead, and the newly tamed defender 3 blocks away takes
    // the attacker as its target.
    attacker.doHurtTarget(level, owner);
    tick(1);
    assertSame(attacker, defender.getTarget());
    // The compass-tamed golem 20 blocks away picks up neither fight.
    assertNull(far.getTarget());
  }

  @Test
  void bondedGolemNeverTargetsItsOwnerOrSiblings() {
    IronGolem golem = tame(golem(3, 0), Items.POPPY);
    IronGolem sibling = tame(golem(-3, 0), Items.POPPY);
    Player stranger = add(new Player(level), 9, 9);
    IronGolem strangers = golem(9, 6);
    // The stranger's poppy bonds this golem to the stranger, so it is neither the owner nor a
    // sibling of golem and stays a valid target.
    click(stranger, strangers, Items.POPPY, 1);
    Zombie zombie = zombie(0, 0, 6);
    golem.setTarget(zombie);
    // Both of these setTarget calls are refused, leaving the zombie as the target.
    golem.setTarget(owner);
    golem.setTarget(sibling);
    assertSame(zombie, golem.getTarget());
    golem.setTarget(strangers);
    assertSame(strangers, golem.getTarget());
    IronGolem wild = golem(0, -3);
    // A wild golem has no owner, so nothing stops it from targeting the player.
    wild.setTarget(owner);
    assertSame(owner, wild.getTarget());
  }
}
