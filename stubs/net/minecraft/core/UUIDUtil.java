// Stand-in for Minecraft's UUIDUtil: UUIDs saved as text, sent as two longs.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
  /**
   * Saves the UUID as its dashed string, where Minecraft's CODEC saves an array of four ints.
   */
  public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
  public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = new StreamCodec<>() {
    public UUID decode(ByteBuf buffer) {
      return new UUID(buffer.readLong(), buffer.readLong());
    }

    public void encode(ByteBuf buffer, UUID uuid) {
      buffer.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits());
    }
  };
}
