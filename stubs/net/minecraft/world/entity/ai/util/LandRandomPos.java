// Stand-in for Minecraft's LandRandomPos: random ground spots near a mob.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public final class LandRandomPos {
  public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) {
    // Only one random column is tried, so null comes often, while vanilla samples several spots
    // and scores them.
    int dx = mob.getRandom().nextIntBetweenInclusive(-horizontal, horizontal);
    int dz = mob.getRandom().nextIntBetweenInclusive(-horizontal, horizontal);
    return ground(mob, mob.blockPosition().offset(dx, 0, dz), vertical);
  }

  /** Up to horizontal blocks toward the point. */
  public static Vec3 getPosTowards(PathfinderMob mob, int horizontal, int vertical, Vec3 towards) {
    double dx = towards.x - mob.getX();
    double dz = towards.z - mob.getZ();
    double distance = Math.sqrt(dx * dx + dz * dz);
    double step = Math.min(distance, 1 + mob.getRandom().nextInt(horizontal));
    if (distance > 0) {
      dx = dx / distance * step;
      dz = dz / distance * step;
    }
    return ground(mob, BlockPos.containing(mob.getX() + dx, mob.getY(), mob.getZ() + dz), vertical);
  }

  private static Vec3 ground(PathfinderMob mob, BlockPos pos, int vertical) {
    for (int dy = vertical; dy >= -vertical; dy--) {
      if (WalkNodeEvaluator.getPathTypeStatic(mob, pos.offset(0, dy, 0)) == PathType.WALKABLE) {
        return Vec3.atBottomCenterOf(pos.offset(0, dy, 0));
      }
    }
    return null;
  }
}
