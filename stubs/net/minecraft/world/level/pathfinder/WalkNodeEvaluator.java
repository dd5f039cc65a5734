// Stand-in for Minecraft's WalkNodeEvaluator: air over a solid block is walkable.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;

public final class WalkNodeEvaluator {
  public static PathType getPathTypeStatic(Mob mob, BlockPos pos) {
    if (mob.level().isSolid(pos)) {
      return PathType.BLOCKED;
    }
    return mob.level().isSolid(pos.below()) ? PathType.WALKABLE : PathType.OPEN;
  }
}
