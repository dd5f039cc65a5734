// Stand-in for Minecraft's Mob: target goals, goals, then navigation each tick.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
  private static final double ATTACK_REACH = Math.sqrt(2.04F) - 0.6F;
  public final GoalSelector goalSelector = new GoalSelector();
  public final GoalSelector targetSelector = new GoalSelector();
  private final PathNavigation navigation = new PathNavigation(this);
  private final LookControl lookControl = new LookControl();
  private final Sensing sensing = new Sensing(this);
  private LivingEntity target;
  private boolean persistenceRequired;

  protected Mob(EntityType<? extends Mob> type, Level level) {
    super(type, level);
  }

  @Override
  public void tick() {
    super.tick();
    // Minecraft's AI step also ticks sensing and the move, look and jump controls, where here only
    // the two selectors and navigation run.
    targetSelector.tick();
    goalSelector.tick();
    navigation.tick();
  }

  @Override
  public InteractionResult interact(Player player, InteractionHand hand) {
    // Goes straight to mobInteract, where Minecraft's Mob first handles leads and spawn eggs.
    return mobInteract(player, hand);
  }

  protected InteractionResult mobInteract(Player player, InteractionHand hand) {
    return InteractionResult.PASS;
  }

  public PathNavigation getNavigation() {
    return navigation;
  }

  public LookControl getLookControl() {
    return lookControl;
  }

  public Sensing getSensing() {
    return sensing;
  }

  public LivingEntity getTarget() {
    return target;
  }

  public void setTarget(LivingEntity target) {
    LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target));
    if (!event.isCanceled()) {
      this.target = event.getNewAboutToBeSetTarget();
    }
  }

  public boolean isWithinMeleeAttackRange(LivingEntity target) {
    return getBoundingBox().inflate(ATTACK_REACH, 0.0, ATTACK_REACH).intersects(target.getHitbox());
  }

  /** Only the attack pose depends on it, which the stand-in does not draw. */
  public void setAggressive(boolean aggressive) {
  }

  public void setPersistenceRequired() {
    persistenceRequired = true;
  }

  public boolean isPersistenceRequired() {
    return persistenceRequired;
  }

  /** The stand-in has no leads. */
  public boolean isLeashed() {
    return false;
  }

  public int getMaxHeadXRot() {
    return 40;
  }
}
