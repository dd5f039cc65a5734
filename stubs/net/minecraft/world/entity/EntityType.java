// Stand-in for Minecraft's EntityType: how to make an entity, and its size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
  public static final EntityType<IronGolem> IRON_GOLEM =
      Builder.of(IronGolem::new, MobCategory.MISC).sized(1.4F, 2.7F).build();
  public static final EntityType<Zombie> ZOMBIE = Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build();
  public static final EntityType<Player> PLAYER =
      Builder.<Player>of((type, level) -> new Player(level), MobCategory.MISC).sized(0.6F, 1.8F).build();

  private final EntityFactory<T> factory;
  final EntityDimensions dimensions;
  private final boolean fireImmune;

  private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, boolean fireImmune) {
    this.factory = factory;
    this.dimensions = dimensions;
    this.fireImmune = fireImmune;
  }

  public T create(Level level) {
    return factory.create(this, level);
  }

  public boolean fireImmune() {
    return fireImmune;
  }

  public interface EntityFactory<T extends Entity> {
    T create(EntityType<T> type, Level level);
  }

  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private EntityDimensions dimensions = new EntityDimensions(0.6F, 1.8F);
    private boolean fireImmune;

    private Builder(EntityFactory<T> factory) {
      this.factory = factory;
    }

    /**
     * The category is dropped here, where Minecraft's entity type keeps it.
     */
    public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
      return new Builder<>(factory);
    }

    public Builder<T> sized(float width, float height) {
      dimensions = new EntityDimensions(width, height);
      return this;
    }

    /** The stand-in has no clients to track entities for. */
    public Builder<T> clientTrackingRange(int chunks) {
      return this;
    }

    public Builder<T> fireImmune() {
      fireImmune = true;
      return this;
    }

    public EntityType<T> build() {
      return new EntityType<>(factory, dimensions, fireImmune);
    }
  }
}
