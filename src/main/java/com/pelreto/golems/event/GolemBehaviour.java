package com.pelreto.golems.event;

import com.pelreto.golems.ai.DefendOwnerTargetGoal;
import com.pelreto.golems.ai.FollowOwnerGolemGoal;
import com.pelreto.golems.ai.GolemMeleeAttackGoal;
import com.pelreto.golems.ai.PatrolStrollGoal;
import com.pelreto.golems.ai.ReturnToZoneGoal;
import com.pelreto.golems.ai.WildOnlyGoal;
import com.pelreto.golems.bond.GolemBond;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GolemRandomStrollInVillageGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveBackToVillageGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Rewires Iron Golems into tamable companions.
 *
 * The village goals are wrapped in WildOnlyGoal, the vanilla melee and
 * move-towards-target goals are replaced, and bond-aware follow, patrol and
 * defend goals are added.
 */
@EventBusSubscriber(modid = "harmonies_golems")
public final class GolemBehaviour {

  private GolemBehaviour() {}

  @SubscribeEvent
  static void onJoinLevel(EntityJoinLevelEvent event) {
    // Goals only matter on the server, so client-side copies are left alone.
    if (event.getLevel().isClientSide()
        || !(event.getEntity() instanceof IronGolem golem)) {
      return;
    }
    // EntityJoinLevelEvent fires again when a golem is reloaded or changes dimension; the follow
    // goal marks an already rewired golem, so goals are never wrapped or added twice.
    boolean alreadyPatched = golem.goalSelector.getAvailableGoals().stream()
        .anyMatch(gw -> gw.getGoal() instanceof FollowOwnerGolemGoal);
    if (alreadyPatched) {
      return;
    }

    // Keep the village goals at their priorities, wrapped so they only run for wild golems.
    var villageGoals = golem.goalSelector.getAvailableGoals().stream()
        .filter(gw -> gw.getGoal() instanceof GolemRandomStrollInVillageGoal
            || gw.getGoal() instanceof MoveBackToVillageGoal)
        .toList();
    // The list is collected first because removing goals while streaming the selector's own set
    // would modify it mid-iteration.
    for (var gw : villageGoals) {
      golem.goalSelector.removeGoal(gw.getGoal());
      golem.goalSelector.addGoal(gw.getPriority(), new WildOnlyGoal(golem, gw.getGoal()));
    }

    // Only the exact vanilla classes are removed; subclasses are left in place.
    golem.goalSelector.removeAllGoals(
        g -> g.getClass() == MeleeAttackGoal.class || g.getClass() == MoveTowardsTargetGoal.class);

    // Priority 1 runs ahead of the wrapped village goals; return-to-zone and follow share priority
    // 2, so whichever starts first keeps control until it stops.
    golem.goalSelector.addGoal(1, new GolemMeleeAttackGoal(golem, 1.0));
    golem.goalSelector.addGoal(2, new ReturnToZoneGoal(golem, 0.8));
    golem.goalSelector.addGoal(2, new FollowOwnerGolemGoal(golem, 1.0));
    golem.goalSelector.addGoal(4, new PatrolStrollGoal(golem, 0.6));
    golem.targetSelector.addGoal(1, new DefendOwnerTargetGoal(golem));
  }

  /**
   * Cancels a bonded golem's target change when the new target is its owner or
   * another golem bonded to the same owner.
   */
  @SubscribeEvent
  static void onChangeTarget(LivingChangeTargetEvent event) {
    if (!(event.getEntity() instanceof IronGolem golem)) {
      return;
    }
    LivingEntity newTarget = event.getNewAboutToBeSetTarget();
    if (newTarget == null) {
      return;
    }
    // Wild golems have no bond, so their targeting is left untouched.
    GolemBond.get(golem).ifPresent(bond -> {
      boolean isOwner = bond.isOwnedBy(newTarget);
      // A sibling is only recognised when both golems have a bond with an equal owner; an unbonded
      // golem can still be targeted.
      boolean isSibling = newTarget instanceof IronGolem other
          && GolemBond.get(other).map(o -> o.owner().equals(bond.owner())).orElse(false);
      if (isOwner || isSibling) {
        // Cancelling keeps the previous target instead of clearing it.
        event.setCanceled(true);
      }
    });
  }
}
