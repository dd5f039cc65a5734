// Stand-in for Minecraft's MoveBackToVillageGoal: no villages here, so a plain stroll.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveBackToVillageGoal extends RandomStrollGoal {
  public MoveBackToVillageGoal(PathfinderMob mob, double speedModifier) {
    super(mob, speedModifier, 120, false);
  }
}
