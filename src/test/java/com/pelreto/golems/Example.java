/*
 * Runs the mod outside the game from main. It spawns a diamond and a netherite golem from their
 * eggs plus a plain iron golem, then tames the iron golem with a poppy and the diamond golem with
 * a compass. It then moves the owner beside a zombie, ticks the level and prints what happened.
 * Finally it prints the textures drawn for all three golems.
 */
package com.pelreto.golems;

import com.pelreto.golems.bond.GolemBond;
import com.pelreto.golems.registry.ModItems;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Does the game's part: loads the mod as a client, then spawns, tames and ticks golems in a flat level. */
public final class Example {
  public static void main(String[] args) throws Exception {
    // Loading runs first, as GolemTest does before any test.
    ModLoader.load(Dist.CLIENT);
    ServerLevel level = new ServerLevel();
    Player player = new Player(level);
    level.addFreshEntity(player);
    Entity diamond = ModItems.DIAMOND_GOLEM_SPAWN_EGG.get().spawn(level, new Vec3(4, 0, 0));
    Entity netherite = ModItems.NETHERITE_GOLEM_SPAWN_EGG.get().spawn(level, new Vec3(-4, 0, 0));
    LivingEntity iron = EntityType.IRON_GOLEM.create(level);
    iron.setPos(0, 0, 4);
    level.addFreshEntity(iron);
    System.out.println("creative tabs: " + ModLoader.TABS + ", iron golem health " + iron.getHealth());

    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.POPPY, 3));
    // Three poppies are held and taming uses one, so 2 should be left, as InteractionTest expects.
    System.out.println("poppy on the iron golem: " + player.interactOn(iron, InteractionHand.MAIN_HAND) + ", "
        + GolemBond.get(iron).orElseThrow() + ", poppies left " + player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COMPASS, 1));
    // The compass sets the diamond golem to patrol around where it stands. The next line prints
    // the owner's chat message and the particle sends: a heart burst plus the zone outline.
    player.interactOn(diamond, InteractionHand.MAIN_HAND);
    System.out.println("the player read: " + player.messages + "; particles sent: " + level.particles.size());

    // The player moves 15 blocks away with a zombie 2 blocks beyond, and the follower walks over
    // during the next 100 ticks.
    player.setPos(15, 0, 0);
    Zombie zombie = EntityType.ZOMBIE.create(level);
    zombie.setPos(17, 0, 0);
    level.addFreshEntity(zombie);
    for (int i = 0; i < 100; i++) {
      level.tick();
    }
    System.out.printf("100 ticks later the iron golem is %.1f blocks from the player%n", Math.sqrt(iron.distanceToSqr(player)));
    // The zombie striking the player makes the nearby follower defend it. The next lines report
    // the zombie's health and whether the iron golem hurt it last.
    zombie.doHurtTarget(level, player);
    for (int i = 0; i < 100; i++) {
      level.tick();
    }
    System.out.println("a zombie hit the player; 100 ticks later it has " + zombie.getHealth() + " health, last hurt by the "
        + (zombie.getLastHurtByMob() == iron ? "iron golem" : zombie.getLastHurtByMob()));

    SubmitNodeCollector collector = new SubmitNodeCollector();
    for (Entity golem : new Entity[] {iron, diamond, netherite}) {
      ModLoader.draw(golem, collector);
    }
    collector.nodes.forEach(node -> System.out.println("drawn: " + node.texture()));
  }
}
