// Stand-in for Minecraft's DefaultRandomPos: on flat ground, as LandRandomPos.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public final class DefaultRandomPos {
  /** The stand-in steps straight toward the point, so the spread angle changes nothing. */
  public static Vec3 getPosTowards(PathfinderMob mob, int horizontal, int vertical, Vec3 towards, double maxAngle) {
    return LandRandomPos.getPosTowards(mob, horizontal, vertical, towards);
  }
}
