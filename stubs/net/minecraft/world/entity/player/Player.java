// Stand-in for Minecraft's Player: holds an item, sneaks, clicks, hits, reads messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
  public final List<String> messages = new ArrayList<>();
  public boolean creative;
  public boolean sneaking;
  private ItemStack mainHand = ItemStack.EMPTY;

  public Player(Level level) {
    super(EntityType.PLAYER, level);
  }

  /**
   * Both hands share one stack here, while vanilla keeps the off hand separate.
   */
  public ItemStack getItemInHand(InteractionHand hand) {
    return mainHand;
  }

  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    mainHand = stack;
  }

  public boolean isSecondaryUseActive() {
    return sneaking;
  }

  public void sendOverlayMessage(Component message) {
    messages.add(message.getString());
  }

  /** Mods see a right-click first; the entity only when none cancels it. */
  public InteractionResult interactOn(Entity entity, InteractionHand hand) {
    PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
    return event.isCanceled() ? event.getCancellationResult() : entity.interact(this, hand);
  }

  /**
   * This is a plain hurt with no cooldown, criticals or sweep, unlike vanilla.
   */
  public void attack(Entity target) {
    doHurtTarget((ServerLevel) level(), target);
  }
}
