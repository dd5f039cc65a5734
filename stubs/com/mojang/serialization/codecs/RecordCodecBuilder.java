// Stand-in for Mojang's RecordCodecBuilder: a record's fields joined into one map.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
  private final MapCodec<F> codec;
  private final Function<O, F> getter;

  public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
    this.codec = codec;
    this.getter = getter;
  }

  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
    return builder.apply(new Instance<>());
  }

  private void write(O value, Map<String, Object> into) {
    into.putAll(codec.encode(getter.apply(value)));
  }

  public static final class Instance<O> {
    /**
     * Only four-field groups exist here, while Mojang's Instance.group takes from one to sixteen
     * fields.
     */
    public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
        RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
      return new P4<>(f1, f2, f3, f4);
    }
  }

  public record P4<O, F1, F2, F3, F4>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
      RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
    public MapCodec<O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> constructor) {
      return MapCodec.of(value -> {
        Map<String, Object> map = new LinkedHashMap<>();
        f1.write(value, map);
        f2.write(value, map);
        f3.write(value, map);
        f4.write(value, map);
        return map;
      }, map -> constructor.apply(f1.codec.decode(map), f2.codec.decode(map), f3.codec.decode(map), f4.codec.decode(map)));
    }
  }
}
