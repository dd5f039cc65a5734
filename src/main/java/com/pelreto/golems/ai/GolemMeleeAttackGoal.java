/*
 * Melee goal that paths to a set of attack spots around the target rather than to the target
 * itself. canUse is throttled to once per 20 game ticks. It succeeds when the golem can already
 * hit from where it stands or a reachable path exists, and it clears the target after three
 * consecutive failed plans. tick swings when in range with line of sight. Otherwise it replans on
 * a timer, when the path ends, or when the target moves more than a block. failedPlans is shared
 * by canUse, tick, canContinueToUse and stop, so failures in tick also end the goal and drop the
 * target.
 */
package com.pelreto.golems.ai;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Melee attack that plans paths to positions around the target from which the
 * golem can actually reach and hit it. Positions are bounding-box clear and the
 * target is visible from them.
 */
public class GolemMeleeAttackGoal extends Goal {
    /**
     * Horizontal reach added around the golem's box when testing spots: sqrt(2.04) - 0.6 is about
     * 1.428 - 0.6 = 0.828 blocks.
     */
    private static final double ATTACK_REACH = Math.sqrt(2.04F) - 0.6F;
    private static final int MAX_FAILED_PLANS = 3;

    private final IronGolem golem;
    private final double speedModifier;
    private final double nodeCenterOffset;

    private @Nullable Path path;
    private long lastCanUseCheck;
    private int failedPlans;
    private int ticksUntilReplan;
    private int ticksUntilNextAttack;
    private @Nullable Vec3 plannedTargetPos;

    public GolemMeleeAttackGoal(IronGolem golem, double speedModifier) {
        this.golem = golem;
        this.speedModifier = speedModifier;
        // Offset from a node's corner to where the golem's feet land, used by findAttackSpots. The
        // int cast truncates before halving: a width of 1.4 gives (int) 2.4 = 2, so the offset is
        // 1.0; a width of 0.6 gives (int) 1.6 = 1, so the offset is 0.5.
        this.nodeCenterOffset = (int) (golem.getBbWidth() + 1.0F) * 0.5;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Planning runs A* against the target's surroundings; throttle re-checks.
        long now = this.golem.level().getGameTime();
        // 20 game ticks is one second at the standard tick rate, so at most one planning attempt
        // per second while the goal is idle.
        if (now - this.lastCanUseCheck < 20L) {
            return false;
        }
        this.lastCanUseCheck = now;

        LivingEntity target = this.golem.getTarget();
        if (!this.isValidTarget(target)) {
            return false;
        }
        // Already in position: path stays null, so start issues no movement and tick attacks
        // directly.
        if (this.canHitFromHere(target)) {
            this.path = null;
            this.failedPlans = 0;
            return true;
        }
        this.path = this.planPath(target);
        if (this.path != null) {
            this.failedPlans = 0;
            return true;
        }
        // Unreachable target: give up after a few failed plans.
        if (++this.failedPlans >= MAX_FAILED_PLANS) {
            this.failedPlans = 0;
            this.golem.setTarget(null);
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.golem.getTarget();
        // tick raises failedPlans on each failed replan; at 3 the goal ends and stop clears the
        // target.
        return this.isValidTarget(target) && this.failedPlans < MAX_FAILED_PLANS;
    }

    private boolean isValidTarget(@Nullable LivingEntity target) {
        if (target == null || !target.isAlive() || !EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(target)) {
            return false;
        }
        // Drop chases that carried the golem beyond its patrol zone.
        if (ReturnToZoneGoal.isBeyondChaseLeash(this.golem, target)) {
            // Clearing the target here is a side effect of a validity check, so it can happen from
            // canUse or canContinueToUse; ReturnToZoneGoal then sees no target and can bring the
            // golem home.
            this.golem.setTarget(null);
            return false;
        }
        return true;
    }

    @Override
    public void start() {
        if (this.path != null) {
            this.golem.getNavigation().moveTo(this.path, this.speedModifier);
            // getTarget is non-null because canUse just validated it; the stored position is what
            // tick compares against to notice that the target has moved.
            this.plannedTargetPos = this.golem.getTarget().position();
        }
        this.golem.setAggressive(true);
        this.ticksUntilReplan = this.adjustedTickDelay(10);
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        LivingEntity target = this.golem.getTarget();
        // Only forget targets that became untargetable or could not be reached.
        if (target != null && (!EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(target) || this.failedPlans >= MAX_FAILED_PLANS)) {
            this.golem.setTarget(null);
        }
        this.failedPlans = 0;
        this.path = null;
        this.plannedTargetPos = null;
        this.golem.setAggressive(false);
        this.golem.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Needed because the attack cooldown and replan countdowns are decremented once per call
        // to tick.
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.golem.getTarget();
        if (target == null) {
            return;
        }
        this.golem.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // The cooldown counts down even while the golem is moving, clamped at 0, so the first
        // swing on arrival can happen immediately.
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);

        if (this.canHitFromHere(target)) {
            this.golem.getNavigation().stop();
            this.plannedTargetPos = null;
            // Attack about once a second.
            if (this.ticksUntilNextAttack <= 0) {
                this.ticksUntilNextAttack = this.adjustedTickDelay(20);
                this.golem.swing(InteractionHand.MAIN_HAND);
                this.golem.doHurtTarget(getServerLevel(this.golem), target);
            }
            return;
        }

        // Replan periodically, immediately when the plan finished without reaching,
        // and whenever the target moved (plans are built around its position); after a failed
        // plan, only once its wait is over.
        boolean targetMoved = this.plannedTargetPos == null
                || target.position().distanceToSqr(this.plannedTargetPos) > 1.0;
        // Waits only while the countdown is running and either a failure is pending or the path is
        // still active and the target has not moved. Example: countdown at 5 with an active path;
        // a target 0.5 blocks from plannedTargetPos keeps the plan, while one 1.5 blocks away
        // forces a replan now.
        if (--this.ticksUntilReplan > 0
                && (this.failedPlans > 0 || !this.golem.getNavigation().isDone() && !targetMoved)) {
            return;
        }
        // A random 10 to 15 tick delay, so several golems do not all replan on the same tick.
        this.ticksUntilReplan = this.adjustedTickDelay(10 + this.golem.getRandom().nextInt(6));

        Path newPath = this.planPath(target);
        if (newPath != null) {
            this.failedPlans = 0;
            this.plannedTargetPos = target.position();
            this.golem.getNavigation().moveTo(newPath, this.speedModifier);
        } else {
            this.failedPlans++;
            // After a failure the wait becomes 20 ticks, and the check above ignores target
            // movement until it runs out.
            this.ticksUntilReplan = this.adjustedTickDelay(20);
            this.golem.getNavigation().stop();
        }
    }

    private boolean canHitFromHere(LivingEntity target) {
        return this.golem.isWithinMeleeAttackRange(target)
                && this.golem.getSensing().hasLineOfSight(target);
    }

    private @Nullable Path planPath(LivingEntity target) {
        Set<BlockPos> attackSpots = this.findAttackSpots(target);
        if (attackSpots.isEmpty()) {
            return null;
        }
        // Paths toward the set of spots with accuracy 0; canReach rejects partial paths that stop
        // short of every spot, so those count as failures.
        Path candidate = this.golem.getNavigation().createPath(attackSpots, 0);
        return candidate != null && candidate.canReach() ? candidate : null;
    }

    /** Positions near the target where the golem fits, is in reach and can see it. */
    private Set<BlockPos> findAttackSpots(LivingEntity target) {
        Set<BlockPos> spots = new HashSet<>();
        BlockPos targetPos = target.blockPosition();
        AABB targetBox = target.getHitbox();
        Vec3 targetEye = new Vec3(target.getX(), target.getEyeY(), target.getZ());
        // Search radius in blocks. For a width of 1.4: 1.0 + 0.7 + 0.828 = 2.528, which rounds up
        // to 3, giving a 7x7 area on each of the four layers, or 196 candidate nodes.
        int horizontal = (int) Math.ceil(this.nodeCenterOffset + this.golem.getBbWidth() / 2.0F + ATTACK_REACH);

        // Layers run from two blocks below the target's block to one above.
        for (int y = -2; y <= 1; y++) {
            for (int x = -horizontal; x <= horizontal; x++) {
                for (int z = -horizontal; z <= horizontal; z++) {
                    BlockPos node = targetPos.offset(x, y, z);
                    // Mirror the pathfinder's neighbor centering so a valid spot here is
                    // exactly where the golem stands once the path's last node is reached.
                    Vec3 feet = new Vec3(node.getX() + this.nodeCenterOffset, node.getY(), node.getZ() + this.nodeCenterOffset);
                    AABB body = this.golem.getDimensions(this.golem.getPose()).makeBoundingBox(feet);
                    // Reach is applied horizontally only, so the golem's box and the target's
                    // hitbox must still overlap vertically.
                    if (!body.inflate(ATTACK_REACH, 0.0, ATTACK_REACH).intersects(targetBox)) {
                        continue;
                    }
                    // The golem's body must fit at the spot.
                    if (!this.golem.level().noCollision(this.golem, body)) {
                        continue;
                    }
                    Vec3 eye = feet.add(0.0, this.golem.getEyeHeight(), 0.0);
                    // A ray from the golem's eye at the spot to the target's eye, tested against
                    // block colliders with fluids ignored; MISS means nothing blocks it.
                    if (this.golem.level().clip(new ClipContext(
                            eye, targetEye, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.golem)
                    ).getType() == HitResult.Type.MISS) {
                        spots.add(node);
                    }
                }
            }
        }
        return spots;
    }
}
