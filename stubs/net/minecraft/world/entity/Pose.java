// Stand-in for Minecraft's Pose: entities here only stand.
package net.minecraft.world.entity;

public enum Pose {
  STANDING
}
