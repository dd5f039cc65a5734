/*
 * Iron golem subclass for the upgraded tiers: each tier's stats come from its attribute builder,
 * and the constructor fixes which item repairs it and by how much. In mobInteract, any other item
 * passes straight through. The right item heals the golem by repairAmount, and if health did not
 * change the interaction passes again. A sound plays and one item is used up only when healing
 * actually happened.
 */
package com.pelreto.golems.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Shared behavior of the upgraded golems: repaired by a player using one unit of their repair item. */
public class TieredGolem extends IronGolem {
    private final Item repairItem;
    private final float repairAmount;

    public TieredGolem(EntityType<? extends IronGolem> type, Level level, Item repairItem, float repairAmount) {
        super(type, level);
        this.repairItem = repairItem;
        this.repairAmount = repairAmount;
    }

    public static AttributeSupplier.Builder createDiamondAttributes() {
        return IronGolem.createAttributes()
                .add(Attributes.MAX_HEALTH, 200.0D)
                .add(Attributes.ATTACK_DAMAGE, 22.0D)
                .add(Attributes.ARMOR, 8.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 2.0D);
    }

    /**
     * Netherite tier also raises movement speed; attributes not overridden here keep the values
     * from IronGolem.createAttributes.
     */
    public static AttributeSupplier.Builder createNetheriteAttributes() {
        return IronGolem.createAttributes()
                .add(Attributes.MAX_HEALTH, 300.0D)
                .add(Attributes.ATTACK_DAMAGE, 30.0D)
                .add(Attributes.ARMOR, 12.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.27D);
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!stack.is(repairItem)) {
            return InteractionResult.PASS;
        }
        // Comparing health before and after catches a golem already at full health: heal is capped
        // at max health, so health stays equal and the item is kept.
        float healthBefore = getHealth();
        heal(repairAmount);
        if (getHealth() == healthBefore) {
            return InteractionResult.PASS;
        }
        // Difference of two floats in [0,1) is in (-1,1), scaled by 0.2, so pitch falls between
        // 0.8 and 1.2, clustered near 1.0.
        float pitch = 1.0F + (random.nextFloat() - random.nextFloat()) * 0.2F;
        playSound(SoundEvents.IRON_GOLEM_REPAIR, 1.0F, pitch);
        stack.consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
