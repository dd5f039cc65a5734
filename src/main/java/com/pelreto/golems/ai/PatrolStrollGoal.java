/*
 * Random stroll that runs only while the golem's bond is in PATROL mode, with destinations kept
 * inside the bond's zone. getPosition tries ten random land positions within a clamped range and
 * returns the first one inside the zone. If none is inside, it picks a position toward the zone's
 * center. Without a bond it returns null, so no stroll starts.
 */
package com.pelreto.golems.ai;

import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.bond.GolemMode;

import java.util.Optional;

import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/** Random ambling confined to the golem's zone (used in PATROL mode). */
public class PatrolStrollGoal extends RandomStrollGoal {
    public PatrolStrollGoal(IronGolem golem, double speedModifier) {
        super(golem, speedModifier, 120, false);
    }

    @Override
    public boolean canUse() {
        return GolemBond.hasMode(this.mob, GolemMode.PATROL) && super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return GolemBond.hasMode(this.mob, GolemMode.PATROL) && super.canContinueToUse();
    }

    protected @Nullable Vec3 getPosition() {
        Optional<GolemBond> bond = GolemBond.get(this.mob);
        if (bond.isEmpty()) {
            return null;
        }
        // Prefer spots inside the zone; otherwise head toward its center.
        int range = Math.max(4, Math.min(10, bond.get().radius()));
        for (int i = 0; i < 10; i++) {
            Vec3 pos = LandRandomPos.getPos(this.mob, range, 7);
            if (pos != null && bond.get().isInZone(pos)) {
                return pos;
            }
        }
        // Can still return null if no land position toward the center is found, in which case this
        // stroll is skipped.
        return LandRandomPos.getPosTowards(this.mob, range, 7, Vec3.atBottomCenterOf(bond.get().center()));
    }
}
