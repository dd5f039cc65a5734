package com.pelreto.golems.ai;

import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.bond.GolemMode;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.phys.Vec3;

/**
 * Walks a patrolling golem that has drifted outside its zone back toward the
 * zone's center. Also provides the shared chase-leash check: chases beyond the
 * zone's leash limit are dropped.
 */
public class ReturnToZoneGoal extends Goal {
    /** Targets farther than this beyond the zone radius are not chased. */
    private static final double CHASE_LEASH = 16.0;
    /** Horizontal hop distance when stepping back home from outside the zone. */
    private static final int HOP_DISTANCE = 14;

    private final IronGolem golem;
    private final double speedModifier;

    private int recalcCooldown;

    public ReturnToZoneGoal(IronGolem golem, double speedModifier) {
        this.golem = golem;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    public static boolean isBeyondChaseLeash(IronGolem golem, LivingEntity target) {
        Optional<GolemBond> bond = GolemBond.get(golem);
        // Only patrolling golems are leashed; in every other mode a chase is never cut off.
        if (bond.isEmpty() || bond.get().mode() != GolemMode.PATROL) {
            return false;
        }
        // The leash is measured horizontally from the zone center: radius 8 lets targets be chased
        // up to 24 blocks out.
        double limit = bond.get().radius() + CHASE_LEASH;
        return bond.get().horizontalDistanceToCenterSqr(target.position()) > limit * limit;
    }

    @Override
    public boolean canUse() {
        Optional<GolemBond> bond = GolemBond.get(this.golem);
        if (bond.isEmpty() || bond.get().mode() != GolemMode.PATROL || this.golem.isLeashed()) {
            return false;
        }
        LivingEntity target = this.golem.getTarget();
        if (target != null) {
            // A live target inside the leash takes priority over returning, so the golem keeps
            // fighting.
            if (target.isAlive() && !isBeyondChaseLeash(this.golem, target)) {
                return false;
            }
            // Target became unchaseable (dead or beyond leash): stand down.
            this.golem.setTarget(null);
        }
        return !bond.get().isInZone(this.golem.position());
    }

    @Override
    public boolean canContinueToUse() {
        Optional<GolemBond> bond = GolemBond.get(this.golem);
        if (bond.isEmpty() || bond.get().mode() != GolemMode.PATROL
                || this.golem.getTarget() != null || this.golem.isLeashed()) {
            return false;
        }
        // Hysteresis: keep walking until well inside the zone, not just past the border,
        // so the golem doesn't oscillate across the zone edge.
        double inner = Math.max(2.0, bond.get().radius() * 0.6);
        return bond.get().horizontalDistanceToCenterSqr(this.golem.position()) > inner * inner;
    }

    @Override
    public void start() {
        this.recalcCooldown = 0;
    }

    @Override
    public void stop() {
        this.golem.getNavigation().stop();
    }

    @Override
    public void tick() {
        // Routes are recalculated every 40 ticks, or earlier once the current path is finished.
        if (--this.recalcCooldown > 0 && !this.golem.getNavigation().isDone()) {
            return;
        }
        this.recalcCooldown = this.adjustedTickDelay(40);

        GolemBond.get(this.golem).ifPresent(bond -> {
            Vec3 center = Vec3.atBottomCenterOf(bond.center());
            // Far from the center, step toward it in bounded hops; otherwise walk
            // straight to the center.
            if (bond.horizontalDistanceToCenterSqr(this.golem.position()) > HOP_DISTANCE * HOP_DISTANCE) {
                Vec3 hop = DefaultRandomPos.getPosTowards(this.golem, HOP_DISTANCE, 7, center, Math.PI / 2);
                if (hop != null) {
                    this.golem.getNavigation().moveTo(hop.x, hop.y, hop.z, this.speedModifier);
                    return;
                }
            }
            this.golem.getNavigation().moveTo(center.x, center.y, center.z, this.speedModifier);
        });
    }
}
