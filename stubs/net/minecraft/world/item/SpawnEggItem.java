// Stand-in for Minecraft's SpawnEggItem.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class SpawnEggItem extends Item {
  private final EntityType<?> type;

  public SpawnEggItem(Properties properties) {
    super(properties);
    this.type = properties.spawnEgg;
  }

  public Entity spawn(ServerLevel level, Vec3 pos) {
    Entity entity = type.create(level);
    entity.setPos(pos.x, pos.y, pos.z);
    level.addFreshEntity(entity);
    return entity;
  }
}
