// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public abstract class Goal {
  private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

  public abstract boolean canUse();

  public boolean canContinueToUse() {
    return canUse();
  }

  public void start() {
  }

  public void stop() {
  }

  public void tick() {
  }

  /** The stand-in ticks every running goal on every tick, whatever this answers. */
  public boolean requiresUpdateEveryTick() {
    return false;
  }

  public void setFlags(EnumSet<Flag> flags) {
    this.flags.clear();
    this.flags.addAll(flags);
  }

  public EnumSet<Flag> getFlags() {
    return flags;
  }

  /** Goals are ticked every tick here, so a delay in ticks stays as it is. */
  protected int adjustedTickDelay(int ticks) {
    return ticks;
  }

  protected static ServerLevel getServerLevel(Entity entity) {
    return (ServerLevel) entity.level();
  }

  public enum Flag {
    MOVE, LOOK, TARGET
  }
}
