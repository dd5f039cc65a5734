// Stand-in for Minecraft's Level: a flat world, solid below y = 0, air above.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
  protected final List<Entity> entities = new ArrayList<>();
  protected long gameTime;

  public boolean isClientSide() {
    return !(this instanceof ServerLevel);
  }

  public long getGameTime() {
    return gameTime;
  }

  public boolean isSolid(BlockPos pos) {
    return pos.getY() < 0;
  }

  public void addFreshEntity(Entity entity) {
    // Adds before the join event and ignores its cancelling; NeoForge keeps a cancelled entity
    // out.
    entities.add(entity);
    NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
  }

  public Player getPlayerByUUID(UUID uuid) {
    for (Entity entity : entities) {
      if (entity instanceof Player player && player.getUUID().equals(uuid)) {
        return player;
      }
    }
    return null;
  }

  /** True when the box holds no solid block, that is, stays at or above y = 0. */
  public boolean noCollision(Entity entity, AABB box) {
    return box.minY >= 0;
  }

  /** A straight ray meets a block only where it dips below y = 0. */
  public HitResult clip(ClipContext context) {
    return new HitResult(Math.min(context.from().y, context.to().y) < 0 ? HitResult.Type.BLOCK : HitResult.Type.MISS);
  }
}
