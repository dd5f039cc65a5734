// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {
  public final double x;
  public final double y;
  public final double z;

  public Vec3(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public static Vec3 atBottomCenterOf(BlockPos pos) {
    return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
  }

  public Vec3 add(double dx, double dy, double dz) {
    return new Vec3(x + dx, y + dy, z + dz);
  }

  public double distanceToSqr(Vec3 other) {
    double dx = other.x - x;
    double dy = other.y - y;
    double dz = other.z - z;
    return dx * dx + dy * dy + dz * dz;
  }
}
