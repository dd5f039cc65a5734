package com.pelreto.golems.bond;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * How a tamed golem behaves.
 *
 * <ul>
 * <li>{@link #FOLLOW}: bonded to its owner.</li>
 * <li>{@link #PATROL}: bound to a zone around a home point.</li>
 * </ul>
 */
public enum GolemMode implements StringRepresentable {
    /**
     * The serialized names are what gets saved, so changing one breaks existing saves.
     */
    FOLLOW("follow"),
    PATROL("patrol");

    public static final Codec<GolemMode> CODEC = StringRepresentable.fromEnum(GolemMode::values);
    /**
     * Network ids are ordinals, so reordering constants changes what each id means; an unknown id
     * throws when indexing values().
     */
    public static final StreamCodec<ByteBuf, GolemMode> STREAM_CODEC =
            ByteBufCodecs.idMapper(id -> values()[id], Enum::ordinal);

    private final String name;

    GolemMode(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}
