// Stand-in for Minecraft's GolemRandomStrollInVillageGoal: no villages here, so a plain stroll.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class GolemRandomStrollInVillageGoal extends RandomStrollGoal {
  public GolemRandomStrollInVillageGoal(PathfinderMob mob, double speedModifier) {
    super(mob, speedModifier, 120, false);
  }
}
