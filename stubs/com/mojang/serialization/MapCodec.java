// Stand-in for Mojang's MapCodec: a value to named fields of a map and back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Function;

public interface MapCodec<A> {
  Map<String, Object> encode(A value);

  A decode(Map<String, Object> data);

  static <A> MapCodec<A> of(Function<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
    return new MapCodec<>() {
      public Map<String, Object> encode(A value) {
        return encoder.apply(value);
      }

      public A decode(Map<String, Object> data) {
        return decoder.apply(data);
      }
    };
  }

  default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
    return new RecordCodecBuilder<>(this, getter);
  }
}
