/*
 * Block item for mob attractors that keeps its tier and builds its tooltip from it. Four common
 * lines come first: a power note, then the tier's default and maximum range filled into translated
 * strings, then an adjustment hint. One description line for the tier follows, with a colour that
 * differs by tier.
 */
package org.torriria.mobfarming.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.torriria.mobfarming.attractor.MobAttractorBlock;
import org.torriria.mobfarming.attractor.MobAttractorTier;

public class MobAttractorBlockItem extends BlockItem {
    /**
     * The tier is given at construction alongside the block, and the tooltip reads only this
     * field, never the block.
     */
    private final MobAttractorTier tier;

    public MobAttractorBlockItem(MobAttractorBlock block, MobAttractorTier tier, Item.Properties properties) {
        super(block, properties);
        this.tier = tier;
    }

    @Override
    public void appendHoverText(ItemStack stack,
            TooltipContext context,
            TooltipDisplay tooltipDisplay,
            Consumer<Component> tooltipAdder,
            TooltipFlag tooltipFlag) {
        tooltipAdder.accept(
                Component.translatable("tooltip.mobfarming.common.power")
                        .withStyle(ChatFormatting.RED)
        );
        // The range value is a format argument, so the translated string decides where it appears;
        // a tier whose default range is 8 shows 8 at that placeholder.
        tooltipAdder.accept(
                Component.translatable("tooltip.mobfarming.common.base_range", tier.getDefaultRange())
                        .withStyle(ChatFormatting.AQUA)
        );
        tooltipAdder.accept(
                Component.translatable("tooltip.mobfarming.common.max_range", tier.getMaxRange())
                        .withStyle(ChatFormatting.GOLD)
        );
        tooltipAdder.accept(
                Component.translatable("tooltip.mobfarming.common.adjust")
                        .withStyle(ChatFormatting.YELLOW)
        );

        // With no default branch, a tier other than these three adds no description line, and a
        // null tier makes the switch throw NullPointerException.
        switch (tier) {
            case TIER_1 -> tooltipAdder.accept(
                    Component.translatable("tooltip.mobfarming.tier_1.desc")
                            .withStyle(ChatFormatting.GRAY)
            );
            case TIER_2 -> tooltipAdder.accept(
                    Component.translatable("tooltip.mobfarming.tier_2.desc")
                            .withStyle(ChatFormatting.GREEN)
            );
            case TIER_3 -> tooltipAdder.accept(
                    Component.translatable("tooltip.mobfarming.tier_3.desc")
                            .withStyle(ChatFormatting.LIGHT_PURPLE)
            );
        }
    }
}
