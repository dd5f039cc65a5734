/*
 * Handles a player's right-click on a living Iron Golem by turning the held item and sneak state
 * into a follow, patrol or release action. The interaction is cancelled on both sides, but only
 * the server changes the golem's bond attachment. The bond is read once through GolemBond.get and
 * passed into each helper. A golem bonded to someone else refuses every action.
 */
package com.pelreto.golems.event;

import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.bond.GolemMode;
import com.pelreto.golems.registry.ModTags;

import java.util.Optional;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** Right-click interactions: tame/retask golems and release ownership. */
@EventBusSubscriber(modid = "harmonies_golems")
public final class GolemTaming {

  private GolemTaming() {}

  @SubscribeEvent
  static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
    // Dead golems are skipped, so a dying golem can't be tamed or retasked.
    if (!(event.getTarget() instanceof IronGolem golem) || !golem.isAlive()) {
      return;
    }
    Player player = event.getEntity();
    ItemStack stack = event.getItemStack();
    Optional<GolemBond> bond = GolemBond.get(golem);

    Action action;
    // The follow tag is checked first, so an item in both tags always means follow; release needs
    // an empty hand, sneaking, and ownership.
    if (stack.is(ModTags.FOLLOW_TAMING_ITEMS)) {
      action = Action.FOLLOW;
    } else if (stack.is(ModTags.PATROL_TAMING_ITEMS)) {
      action = Action.PATROL;
    } else if (stack.isEmpty() && player.isSecondaryUseActive() && bond.isPresent()
        && bond.get().isOwnedBy(player)) {
      action = Action.RELEASE;
    } else {
      return; // untouched interaction stays vanilla
    }

    // Cancelling happens before the side check, so the client also reports success and skips the
    // vanilla interaction, while only the server path below changes state.
    event.setCanceled(true);
    event.setCancellationResult(InteractionResult.SUCCESS);
    if (!(golem.level() instanceof ServerLevel level)) {
      return;
    }
    // An unbonded golem passes this check, so any player can claim it; only an existing owner can
    // retask it.
    if (bond.isPresent() && !bond.get().isOwnedBy(player)) {
      player.sendOverlayMessage(Component.translatable("message.harmonies_golems.not_owner"));
      return;
    }

    switch (action) {
      case FOLLOW -> follow(level, golem, player, stack, bond);
      case PATROL -> patrol(level, golem, player, bond);
      case RELEASE -> release(level, golem, player);
    }
  }

  private static void follow(ServerLevel level, IronGolem golem, Player player,
      ItemStack stack, Optional<GolemBond> bond) {
    // Clicking a golem that is already following does nothing and consumes no item.
    if (bond.isPresent() && bond.get().mode() == GolemMode.FOLLOW) {
      player.sendOverlayMessage(Component.translatable("message.harmonies_golems.already_following"));
      return;
    }
    // The item is consumed only on first taming; switching an owned golem from patrol to follow is
    // free.
    if (bond.isEmpty()) {
      stack.consume(1, player);
      golem.setPersistenceRequired();
      golem.setPlayerCreated(true);
      golem.setTarget(null);
      golem.stopBeingAngry(); // clear any anger
      burst(level, golem, ParticleTypes.HEART);
      player.sendOverlayMessage(Component.translatable("message.harmonies_golems.tamed_follow"));
    } else {
      player.sendOverlayMessage(Component.translatable("message.harmonies_golems.mode_follow"));
    }
    // A new bond starts at the golem's current block with the default radius, while an existing
    // bond keeps its center and radius and only changes mode.
    GolemBond base = bond.orElseGet(
        () -> new GolemBond(player.getUUID(), GolemMode.FOLLOW, golem.blockPosition(),
            GolemBond.DEFAULT_RADIUS));
    GolemBond.set(golem, base.withMode(GolemMode.FOLLOW));
    golem.getNavigation().stop(); // drop the current path
    golem.playSound(SoundEvents.IRON_GOLEM_REPAIR, 1.0f, 1.2f);
  }

  private static void patrol(ServerLevel level, IronGolem golem, Player player,
      Optional<GolemBond> bond) {
    GolemBond updated;
    if (bond.isPresent() && bond.get().mode() == GolemMode.PATROL) {
      // Clicking a golem that is already patrolling steps its radius instead of moving the zone;
      // steppedRadius receives true normally and false while sneaking.
      int nextRadius = bond.get().steppedRadius(!player.isSecondaryUseActive());
      updated = bond.get().withRadius(nextRadius);
      player.sendOverlayMessage(
          Component.translatable("message.harmonies_golems.radius", nextRadius));
    } else {
      // Unlike follow, taming straight into patrol consumes no item.
      if (bond.isEmpty()) {
        golem.setPersistenceRequired();
        golem.setPlayerCreated(true);
        golem.setTarget(null);
        golem.stopBeingAngry();
        burst(level, golem, ParticleTypes.HEART);
      }
      GolemBond base = bond.orElseGet(
          () -> new GolemBond(player.getUUID(), GolemMode.PATROL, golem.blockPosition(),
              GolemBond.DEFAULT_RADIUS));
      // withPatrol recenters the zone on the golem's current block, so retasking moves the zone to
      // where the golem stands now.
      updated = base.withPatrol(golem.blockPosition());
      player.sendOverlayMessage(Component.translatable(
          bond.isEmpty() ? "message.harmonies_golems.tamed_patrol"
              : "message.harmonies_golems.mode_patrol",
          updated.radius()));
    }
    GolemBond.set(golem, updated);
    golem.getNavigation().stop(); // drop the current path
    golem.playSound(SoundEvents.IRON_GOLEM_STEP, 1.0f, 1.0f);
    // The circle is drawn from the stored bond, so it shows the new radius or the new center.
    showZone(level, golem, updated);
  }

  private static void release(ServerLevel level, IronGolem golem, Player player) {
    GolemBond.clear(golem);
    golem.getNavigation().stop(); // drop the current path
    burst(level, golem, ParticleTypes.SMOKE);
    player.sendOverlayMessage(Component.translatable("message.harmonies_golems.released"));
  }

  private static void burst(ServerLevel level, IronGolem golem, ParticleOptions type) {
    // Eight particles spawn at 80% of the golem's height, which is about 2.16 blocks above its
    // feet for a 2.7-tall golem.
    level.sendParticles(type, golem.getX(), golem.getY() + golem.getBbHeight() * 0.8, golem.getZ(),
        8, 0.6, 0.4, 0.6, 0.02);
  }

  /** Draws the patrol circle after a (re)task. */
  private static void showZone(ServerLevel level, IronGolem golem, GolemBond bond) {
    // Adding 0.5 puts the circle's center in the middle of the block rather than on its corner.
    double cx = bond.center().getX() + 0.5;
    double cz = bond.center().getZ() + 0.5;
    double y = golem.getY() + 0.3;
    // Six points per block of radius, capped at 256: radius 8 gives 48 points and radius 50 gives
    // 256 instead of 300. A radius of zero draws nothing.
    int points = Math.min(256, bond.radius() * 6);
    for (int i = 0; i < points; i++) {
      // Angles are evenly spaced, so point i sits i/points of the way around the circle.
      double angle = 2 * Math.PI * i / points;
      level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
          cx + Math.cos(angle) * bond.radius(), y, cz + Math.sin(angle) * bond.radius(),
          1, 0.0, 0.2, 0.0, 0.0);
    }
  }

  private enum Action {
    FOLLOW, PATROL, RELEASE
  }
}
