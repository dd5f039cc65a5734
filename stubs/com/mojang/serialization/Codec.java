// Stand-in for Mojang's Codec: a value to plain data (lists, maps) and back.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
  /**
   * Decoding a non-number here throws ClassCastException, where Mojang's Codec.INT returns an
   * error result.
   */
  Codec<Integer> INT = of(value -> value, data -> ((Number) data).intValue());
  Codec<String> STRING = of(value -> value, data -> (String) data);

  Object encode(A value);

  A decode(Object data);

  static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
    return new Codec<>() {
      public Object encode(A value) {
        return encoder.apply(value);
      }

      public A decode(Object data) {
        return decoder.apply(data);
      }
    };
  }

  default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
    return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
  }

  default MapCodec<A> fieldOf(String name) {
    return MapCodec.of(value -> Map.of(name, encode(value)), map -> decode(map.get(name)));
  }
}
