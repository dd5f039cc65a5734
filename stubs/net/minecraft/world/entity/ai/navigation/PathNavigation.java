// Stand-in for Minecraft's PathNavigation: straight-line walking, no path graph.
package net.minecraft.world.entity.ai.navigation;

import java.util.Comparator;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.*;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
  private final Mob mob;
  private Vec3 destination;
  private double speedModifier;

  public PathNavigation(Mob mob) {
    this.mob = mob;
  }

  public void moveTo(double x, double y, double z, double speedModifier) {
    this.destination = new Vec3(x, y, z);
    this.speedModifier = speedModifier;
  }

  public void moveTo(Entity entity, double speedModifier) {
    moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
  }

  /** A mob stands (int) (width + 1) / 2 past a node's corner. */
  public void moveTo(Path path, double speedModifier) {
    double offset = (int) (mob.getBbWidth() + 1.0F) * 0.5;
    BlockPos node = path.target();
    moveTo(node.getX() + offset, node.getY(), node.getZ() + offset, speedModifier);
  }

  /** All flat ground is reachable: the nearest spot on ground. */
  public Path createPath(Set<BlockPos> targets, int accuracy) {
    // This picks the nearest walkable target with no route search and always marks it reachable,
    // while vanilla runs a pathfinder.
    return targets.stream()
        .filter(pos -> WalkNodeEvaluator.getPathTypeStatic(mob, pos) == PathType.WALKABLE)
        .min(Comparator.comparingDouble(pos -> Vec3.atBottomCenterOf(pos).distanceToSqr(mob.position())))
        .map(pos -> new Path(pos, true))
        .orElse(null);
  }

  public boolean isDone() {
    return destination == null;
  }

  public void stop() {
    destination = null;
  }

  public void tick() {
    if (destination == null) {
      return;
    }
    // Each tick moves exactly speed times modifier in a straight line through blocks, with no
    // gravity, while vanilla steers through its move control and physics.
    double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
    double distance = Math.sqrt(destination.distanceToSqr(mob.position()));
    if (distance <= step) {
      mob.setPos(destination.x, destination.y, destination.z);
      destination = null;
      return;
    }
    double scale = step / distance;
    mob.setPos(mob.getX() + (destination.x - mob.getX()) * scale, mob.getY() + (destination.y - mob.getY()) * scale,
        mob.getZ() + (destination.z - mob.getZ()) * scale);
  }
}
