// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByteBufCodecs {
  /** An int in seven-bit groups, low group first; the top bit of a byte says another follows. */
  public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
    public Integer decode(ByteBuf buffer) {
      int value = 0;
      int shift = 0;
      byte b;
      // There is no length limit here, while Minecraft's VarInt read throws after five bytes.
      do {
        b = buffer.readByte();
        value |= (b & 0x7F) << shift;
        shift += 7;
      } while ((b & 0x80) != 0);
      return value;
    }

    public void encode(ByteBuf buffer, Integer value) {
      int v = value;
      while ((v & ~0x7F) != 0) {
        buffer.writeByte(v & 0x7F | 0x80);
        v >>>= 7;
      }
      buffer.writeByte(v);
    }
  };

  public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
    return new StreamCodec<>() {
      public T decode(ByteBuf buffer) {
        return byId.apply(VAR_INT.decode(buffer));
      }

      public void encode(ByteBuf buffer, T value) {
        VAR_INT.encode(buffer, toId.applyAsInt(value));
      }
    };
  }
}
