// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

public class AABB {
  public final double minX;
  public final double minY;
  public final double minZ;
  public final double maxX;
  public final double maxY;
  public final double maxZ;

  /**
   * Corners are stored as given, while vanilla swaps them so that min never exceeds max.
   */
  public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    this.minX = minX;
    this.minY = minY;
    this.minZ = minZ;
    this.maxX = maxX;
    this.maxY = maxY;
    this.maxZ = maxZ;
  }

  public AABB move(double x, double y, double z) {
    return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
  }

  public AABB inflate(double x, double y, double z) {
    return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
  }

  public boolean intersects(AABB other) {
    return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY
        && minZ < other.maxZ && maxZ > other.minZ;
  }
}
