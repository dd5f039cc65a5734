/*
 * Base for the golem tests. The mod is loaded once per test class, and JUnit makes a new instance
 * for each test method, so every test gets its own level with the owner standing at the origin.
 * The helpers place entities on the ground, click with items and tick the level.
 */
package com.pelreto.golems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;

/** Loads the mod as a client once, and gives each test a fresh flat level with the golems' owner at the origin. */
abstract class GolemTest {
  final ServerLevel level = new ServerLevel();
  /**
   * Declared after level, because add needs the level already set.
   */
  final Player owner = add(new Player(level), 0, 0);

  @BeforeAll
  static void load() throws Exception {
    ModLoader.load(Dist.CLIENT);
  }

  <T extends Entity> T add(T entity, double x, double z) {
    // Every entity starts at height 0; callers that need another height move it afterwards.
    entity.setPos(x, 0, z);
    level.addFreshEntity(entity);
    return entity;
  }

  <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
    return add(type.create(level), x, z);
  }

  /**
   * Replaces the player's main hand with a fresh stack of count items before the click, and
   * returns the click's result.
   */
  InteractionResult click(Player player, Entity target, Item item, int count) {
    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
    return player.interactOn(target, InteractionHand.MAIN_HAND);
  }

  /** The owner's right-click with one of the item. */
  <T extends IronGolem> T tame(T golem, Item item) {
    click(owner, golem, item, 1);
    return golem;
  }

  IronGolem golem(double x, double z) {
    return spawn(EntityType.IRON_GOLEM, x, z);
  }

  /**
   * One level.tick call is one game tick, so tick(20) is one second.
   */
  void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      level.tick();
    }
  }

  /**
   * There must be at least one message, or get(-1) throws.
   */
  static String lastMessage(Player player) {
    return player.messages.get(player.messages.size() - 1);
  }
}
