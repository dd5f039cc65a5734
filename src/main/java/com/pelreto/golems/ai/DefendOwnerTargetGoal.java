/*
 * Target goal that picks a target from the owner's recent combat. canUse finds the owner through
 * GolemBond and requires them within 16 blocks. It prefers whoever last hurt the owner and falls
 * back to a hostile mob the owner last hit, storing the choice in candidate. start records the
 * owner's two combat timestamps so the same event cannot trigger the goal again, then hands
 * candidate to setTarget. isValidTarget rejects the golem itself, the owner and golems bonded to
 * the same owner.
 */
package com.pelreto.golems.ai;

import com.pelreto.golems.bond.GolemBond;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/**
 * Retaliates when the owner is attacked, and joins the owner's fight when the
 * owner hits a hostile mob.
 */
public class DefendOwnerTargetGoal extends TargetGoal {
    private static final double OWNER_RANGE = 16.0;
    private final IronGolem golem;
    private @Nullable LivingEntity candidate;
    /**
     * Timestamps of the owner's hurt-by and hurt events that this goal has already acted on; a new
     * event shows up only as a timestamp that differs from the stored one.
     */
    private int lastHurtByTimestamp;
    private int lastHurtTimestamp;

    public DefendOwnerTargetGoal(IronGolem golem) {
        super(golem, false);
        this.golem = golem;
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        Player owner = GolemBond.findOwner(this.golem);
        // Squared comparison: 16 blocks means any distanceToSqr above 256 rejects.
        if (owner == null || this.golem.distanceToSqr(owner) > OWNER_RANGE * OWNER_RANGE) {
            return false;
        }

        LivingEntity hurtBy = owner.getLastHurtByMob();
        if (hurtBy != null
                && owner.getLastHurtByMobTimestamp() != this.lastHurtByTimestamp
                && this.isValidTarget(hurtBy, owner)) {
            this.candidate = hurtBy;
            return true;
        }

        LivingEntity hurt = owner.getLastHurtMob();
        if (hurt instanceof Enemy && owner.getLastHurtMobTimestamp() != this.lastHurtTimestamp
                && this.isValidTarget(hurt, owner)) {
            this.candidate = hurt;
            return true;
        }
        return false;
    }

    private boolean isValidTarget(LivingEntity target, Player owner) {
        if (target == this.golem || target == owner) {
            return false;
        }
        // Never aggro another of this owner's golems.
        if (target instanceof IronGolem other
                && GolemBond.get(other).map(b -> b.isOwnedBy(owner)).orElse(false)) {
            return false;
        }
        // The final check is TargetGoal's standard attackability test with default targeting
        // conditions.
        return this.canAttack(target, TargetingConditions.DEFAULT);
    }

    @Override
    public void start() {
        Player owner = GolemBond.findOwner(this.golem);
        if (owner != null) {
            this.lastHurtByTimestamp = owner.getLastHurtByMobTimestamp();
            this.lastHurtTimestamp = owner.getLastHurtMobTimestamp();
        }
        // candidate was set by the canUse call that just succeeded; clearing it afterwards drops
        // the held entity reference.
        this.golem.setTarget(this.candidate);
        this.candidate = null;
        super.start();
    }
}
