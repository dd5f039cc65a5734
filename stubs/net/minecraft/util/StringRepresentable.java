// Stand-in for Minecraft's StringRepresentable.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Supplier;

public interface StringRepresentable {
  String getSerializedName();

  static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
    // An unknown name throws here, where Minecraft's codec gives a decode error.
    return Codec.STRING.xmap(
        name -> Arrays.stream(values.get()).filter(e -> e.getSerializedName().equals(name)).findFirst().orElseThrow(),
        StringRepresentable::getSerializedName);
  }
}
