/*
 * Movement goal for FOLLOW mode. canUse starts once the owner is at least 8 blocks away, but while
 * the golem has a target it waits until the owner is 24 blocks away, so fights are not abandoned.
 * The goal continues until the golem is within 3 blocks, its path is done, the mode changes, it is
 * leashed, or the owner dies or turns spectator. Every 10 adjusted ticks tick either paths to the
 * owner or, at 20 blocks or more, tries ten random landing spots around them. owner is cached by
 * canUse and cleared in stop.
 */
package com.pelreto.golems.ai;

import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.bond.GolemMode;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import org.jspecify.annotations.Nullable;

/** Walks beside its owner (< 3 blocks) and teleports back to stay with them. */
public class FollowOwnerGolemGoal extends Goal {
    private static final double START_DISTANCE = 8.0;
    private static final double STOP_DISTANCE = 3.0;
    private static final double TELEPORT_DISTANCE = 20.0;
    /**
     * While the golem has a target, following starts only beyond this distance (squared 576), so
     * an owner 10 blocks away does not pull the golem out of combat.
     */
    private static final double COMBAT_LEASH = 24.0;

    private final IronGolem golem;
    private final double speedModifier;
    private final PathNavigation navigation;

    private @Nullable Player owner;
    private int timeToRecalcPath;

    public FollowOwnerGolemGoal(IronGolem golem, double speedModifier) {
        this.golem = golem;
        this.speedModifier = speedModifier;
        this.navigation = golem.getNavigation();
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!GolemBond.hasMode(this.golem, GolemMode.FOLLOW) || this.golem.isPassenger() || this.golem.isLeashed()) {
            return false;
        }
        Player owner = GolemBond.findOwner(this.golem);
        if (owner == null || owner.isSpectator()) {
            return false;
        }
        double distance = this.golem.distanceToSqr(owner);
        if (distance < START_DISTANCE * START_DISTANCE) {
            return false;
        }
        // Stay near the owner while fighting instead of chasing across the world.
        if (this.golem.getTarget() != null && distance < COMBAT_LEASH * COMBAT_LEASH) {
            return false;
        }
        this.owner = owner;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // A finished or failed path also ends the goal; canUse then re-evaluates distance from
        // scratch.
        if (this.owner == null || !this.owner.isAlive() || this.owner.isSpectator() || this.navigation.isDone()) {
            return false;
        }
        if (!GolemBond.hasMode(this.golem, GolemMode.FOLLOW) || this.golem.isLeashed()) {
            return false;
        }
        return this.golem.distanceToSqr(this.owner) > STOP_DISTANCE * STOP_DISTANCE;
    }

    @Override
    public void start() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.owner = null;
        this.navigation.stop();
    }

    @Override
    public void tick() {
        if (this.owner == null) {
            return;
        }
        this.golem.getLookControl().setLookAt(this.owner, 10.0F, this.golem.getMaxHeadXRot());
        // start resets the counter to 0, so the first tick decrements it to -1 and recomputes
        // immediately.
        if (--this.timeToRecalcPath > 0) {
            return;
        }
        this.timeToRecalcPath = this.adjustedTickDelay(10);

        // At 20 blocks (400 squared) or more the golem teleports instead of walking.
        if (this.golem.distanceToSqr(this.owner) >= TELEPORT_DISTANCE * TELEPORT_DISTANCE) {
            this.teleportToOwner();
        } else {
            this.navigation.moveTo(this.owner, this.speedModifier);
        }
    }

    private void teleportToOwner() {
        BlockPos base = this.owner.blockPosition();
        for (int i = 0; i < 10; i++) {
            int dx = this.golem.getRandom().nextIntBetweenInclusive(-3, 3);
            int dz = this.golem.getRandom().nextIntBetweenInclusive(-3, 3);
            // Skips offsets inside the 3x3 square around the owner, so landing spots are 2 to 3
            // blocks out on at least one axis: (1, -1) is skipped and (2, 0) is kept. If all ten
            // tries fail, the golem stays put until the next recalculation.
            if (Math.abs(dx) < 2 && Math.abs(dz) < 2) {
                continue;
            }
            int dy = this.golem.getRandom().nextIntBetweenInclusive(-1, 1);
            BlockPos target = base.offset(dx, dy, dz);
            if (this.canTeleportTo(target)) {
                // The +0.5 centers the golem on the block, matching the box test in canTeleportTo;
                // rotation is kept.
                this.golem.snapTo(
                        target.getX() + 0.5, target.getY(), target.getZ() + 0.5,
                        this.golem.getYRot(), this.golem.getXRot());
                // Drops the path that was computed from the old position.
                this.navigation.stop();
                return;
            }
        }
    }

    private boolean canTeleportTo(BlockPos pos) {
        // The landing block must evaluate as WALKABLE for this golem before its collision box is
        // tested.
        if (WalkNodeEvaluator.getPathTypeStatic(this.golem, pos) != PathType.WALKABLE) {
            return false;
        }
        // The current bounding box is shifted onto the centered landing spot to test for
        // collision at the destination.
        return this.golem.level().noCollision(this.golem, this.golem.getBoundingBox().move(
                pos.getX() + 0.5 - this.golem.getX(), pos.getY() - this.golem.getY(), pos.getZ() + 0.5 - this.golem.getZ()));
    }
}
