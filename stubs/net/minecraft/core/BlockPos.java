// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  public static final Codec<BlockPos> CODEC = Codec.of(pos -> List.of(pos.x, pos.y, pos.z), data -> {
    List<?> xyz = (List<?>) data;
    return new BlockPos(Codec.INT.decode(xyz.get(0)), Codec.INT.decode(xyz.get(1)), Codec.INT.decode(xyz.get(2)));
  });
  /**
   * Writes three full ints, where Minecraft's stream codec packs the position into one long.
   */
  public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {
    public BlockPos decode(ByteBuf buffer) {
      return new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt());
    }

    public void encode(ByteBuf buffer, BlockPos pos) {
      buffer.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z);
    }
  };

  public static BlockPos containing(double x, double y, double z) {
    return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getZ() {
    return z;
  }

  public BlockPos offset(int dx, int dy, int dz) {
    return new BlockPos(x + dx, y + dy, z + dz);
  }

  public BlockPos below() {
    return offset(0, -1, 0);
  }
}
