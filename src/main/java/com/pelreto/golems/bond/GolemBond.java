package com.pelreto.golems.bond;

import com.pelreto.golems.registry.ModAttachments;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The bond between a tamed golem and its owner: who owns it, how it behaves
 * ({@link GolemMode}), and the patrol zone (center + circular radius).
 *
 * <p>Stored as an entity attachment on the golem, so a null/absent bond means
 * “wild golem”.
 */
public record GolemBond(UUID owner, GolemMode mode, BlockPos center, int radius) {

    /** Zone radii that {@link #steppedRadius(boolean)} cycles through. */
    public static final int[] RADIUS_STEPS = {4, 8, 12, 16, 24, 32, 48, 64};
    /**
     * Used as the radius of UNSET; it is also one of RADIUS_STEPS, so stepping from it moves to 12
     * or 24.
     */
    public static final int DEFAULT_RADIUS = 16;

    /** Placeholder bond with no owner, in follow mode at the origin. */
    public static final GolemBond UNSET = new GolemBond(new UUID(0L, 0L), GolemMode.FOLLOW, BlockPos.ZERO, DEFAULT_RADIUS);

    /**
     * Field names here are the saved keys; renaming one stops existing saved bonds from decoding.
     */
    public static final MapCodec<GolemBond> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            UUIDUtil.CODEC.fieldOf("owner").forGetter(GolemBond::owner),
            GolemMode.CODEC.fieldOf("mode").forGetter(GolemBond::mode),
            BlockPos.CODEC.fieldOf("center").forGetter(GolemBond::center),
            Codec.INT.fieldOf("radius").forGetter(GolemBond::radius)).apply(instance, GolemBond::new));

    /**
     * Field order here is the wire order, so client and server must agree on it.
     */
    public static final StreamCodec<ByteBuf, GolemBond> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, GolemBond::owner,
            GolemMode.STREAM_CODEC, GolemBond::mode,
            BlockPos.STREAM_CODEC, GolemBond::center,
            ByteBufCodecs.VAR_INT, GolemBond::radius,
            GolemBond::new);

    // ------------------------------------------------------------------
    // Lookup helpers
    // ------------------------------------------------------------------

    public static Optional<GolemBond> get(Entity golem) {
        // Empty for wild golems; absence of the attachment is what marks a golem as untamed.
        return golem.getExistingData(ModAttachments.GOLEM_BOND);
    }

    public static boolean isTamed(Entity golem) {
        return golem.hasData(ModAttachments.GOLEM_BOND);
    }

    /** {@code true} if the golem is bonded and in the given mode. */
    public static boolean hasMode(Entity golem, GolemMode mode) {
        // A wild golem has no mode, so it never matches either one.
        return get(golem).map(b -> b.mode() == mode).orElse(false);
    }

    public static void set(IronGolem golem, GolemBond bond) {
        golem.setData(ModAttachments.GOLEM_BOND, bond);
    }

    public static void clear(IronGolem golem) {
        golem.removeData(ModAttachments.GOLEM_BOND);
    }

    /** The owning player if they're present in the golem's level, else {@code null}. */
    public static @Nullable Player findOwner(Entity golem) {
        // Null both for wild golems and when the owner is offline or in another level.
        return get(golem)
                .map(bond -> golem.level().getPlayerByUUID(bond.owner()))
                .orElse(null);
    }

    // ------------------------------------------------------------------
    // Pure queries
    // ------------------------------------------------------------------

    public boolean isOwnedBy(Entity entity) {
        return owner.equals(entity.getUUID());
    }

    /** Whether a point lies horizontally within the patrol radius of the center. */
    public boolean isInZone(Vec3 pos) {
        // The center is shifted by 0.5 to the middle of the block, and height is ignored, so the
        // zone is a vertical cylinder.
        double dx = pos.x - (center.getX() + 0.5D);
        double dz = pos.z - (center.getZ() + 0.5D);
        // Squared distances avoid a square root; the boundary counts as inside. Radius 16 allows
        // dx*dx + dz*dz up to 256.
        return dx * dx + dz * dz <= (double) radius * radius;
    }

    /** Horizontal squared distance from a point to the zone center. */
    public double horizontalDistanceToCenterSqr(Vec3 pos) {
        double dx = pos.x - (center.getX() + 0.5D);
        double dz = pos.z - (center.getZ() + 0.5D);
        return dx * dx + dz * dz;
    }

    // ------------------------------------------------------------------
    // Immutable updates
    // ------------------------------------------------------------------

    public GolemBond withMode(GolemMode mode) {
        return new GolemBond(owner, mode, center, radius);
    }

    /**
     * Setting a patrol center also switches the mode to PATROL while keeping the radius.
     */
    public GolemBond withPatrol(BlockPos center) {
        return new GolemBond(owner, GolemMode.PATROL, center, radius);
    }

    public GolemBond withRadius(int radius) {
        return new GolemBond(owner, mode, center, radius);
    }

    /** Next step of {@link #RADIUS_STEPS} after (or before) the current radius. */
    public int steppedRadius(boolean grow) {
        // A radius between steps snaps to the nearest step in the chosen direction, e.g. 10 grows
        // to 12 and shrinks to 8.
        if (grow) {
            for (int step : RADIUS_STEPS) {
                if (step > radius) {
                    return step;
                }
            }
            // Already at or past 64, growing stays at 64.
            return RADIUS_STEPS[RADIUS_STEPS.length - 1];
        }
        for (int i = RADIUS_STEPS.length - 1; i >= 0; i--) {
            if (RADIUS_STEPS[i] < radius) {
                return RADIUS_STEPS[i];
            }
        }
        // At or below 4, shrinking stays at 4.
        return RADIUS_STEPS[0];
    }
}
