// Stand-in for NeoForge's AttachmentType: entity data with its save and sync codecs.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;

import java.util.function.Supplier;

import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
  public final MapCodec<T> serializer;
  public final StreamCodec<? super ByteBuf, T> syncCodec;

  private AttachmentType(Builder<T> builder) {
    this.serializer = builder.serializer;
    this.syncCodec = builder.syncCodec;
  }

  /** The default value serves getData, which nothing here calls, so it is not kept. */
  public static <T> Builder<T> builder(Supplier<T> defaultValue) {
    return new Builder<>();
  }

  public static final class Builder<T> {
    private MapCodec<T> serializer;
    private StreamCodec<? super ByteBuf, T> syncCodec;

    public Builder<T> serialize(MapCodec<T> serializer) {
      this.serializer = serializer;
      return this;
    }

    public Builder<T> sync(StreamCodec<? super ByteBuf, T> syncCodec) {
      this.syncCodec = syncCodec;
      return this;
    }

    public AttachmentType<T> build() {
      return new AttachmentType<>(this);
    }
  }
}
