package com.pelreto.golems.ai;

import com.pelreto.golems.bond.GolemBond;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.golem.IronGolem;

/**
 * Runs a vanilla goal only while the golem is wild, so the village goals keep working for wild
 * golems and never pull a bonded golem away from its owner or zone.
 */
public class WildOnlyGoal extends Goal {
    private final IronGolem golem;
    private final Goal goal;

    public WildOnlyGoal(IronGolem golem, Goal goal) {
        this.golem = golem;
        this.goal = goal;
        // Taking the wrapped goal's flags keeps it competing with the other goals as before.
        this.setFlags(goal.getFlags());
    }

    /**
     * Checked before the goal starts, so a bonded golem never begins the wrapped goal, and a wild
     * one still needs the wrapped goal's own condition.
     */
    @Override
    public boolean canUse() {
        return !GolemBond.isTamed(this.golem) && this.goal.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        // Checked every tick, so taming a golem mid-stroll stops the stroll.
        return !GolemBond.isTamed(this.golem) && this.goal.canContinueToUse();
    }

    @Override
    public void start() {
        this.goal.start();
    }

    @Override
    public void stop() {
        this.goal.stop();
    }

    @Override
    public void tick() {
        this.goal.tick();
    }

    /**
     * Passed through so a wrapped goal that needs ticking every tick still gets it.
     */
    @Override
    public boolean requiresUpdateEveryTick() {
        return this.goal.requiresUpdateEveryTick();
    }
}
