// Stand-in for Minecraft's LookControl: looking only shows in drawing, not done here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
  public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
  }
}
