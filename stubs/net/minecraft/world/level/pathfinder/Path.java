// Stand-in for Minecraft's Path: the block a walk ends at.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public record Path(BlockPos target, boolean canReach) {
}
