/*
 * Block item for amethyst glass that writes five tooltip lines in a fixed order: a summary, the
 * block's mode, its pass state, then hints for inserting and removing. The mode and pass-state
 * lines nest a translated name taken from the block, so they describe the block this item places
 * rather than anything read from the stack.
 */
package org.torriria.mobfarming.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.torriria.mobfarming.amethyst.AmethystGlassBlock;

public class AmethystGlassBlockItem extends BlockItem {
    /**
     * Taking an AmethystGlassBlock here is what makes the cast in getBlock hold.
     */
    public AmethystGlassBlockItem(AmethystGlassBlock block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack,
            TooltipContext context,
            TooltipDisplay tooltipDisplay,
            Consumer<Component> tooltipAdder,
            TooltipFlag tooltipFlag) {
        tooltipAdder.accept(
                Component.translatable("tooltip.mobfarming.amethyst.summary")
                        .withStyle(ChatFormatting.AQUA)
        );
        // The mode's translation key becomes its own translatable component, passed as the
        // argument that fills the outer string's placeholder.
        tooltipAdder.accept(
                Component.translatable(
                                "tooltip.mobfarming.amethyst.mode",
                                Component.translatable(getBlock().getMode().translationKey())
                        )
                        .withStyle(ChatFormatting.GOLD)
        );
        tooltipAdder.accept(
                Component.translatable(
                                "tooltip.mobfarming.amethyst.pass",
                                Component.translatable(getBlock().getPassState().translationKey())
                        )
                        .withStyle(ChatFormatting.LIGHT_PURPLE)
        );
        tooltipAdder.accept(
                Component.translatable("tooltip.mobfarming.amethyst.insert")
                        .withStyle(ChatFormatting.GREEN)
        );
        tooltipAdder.accept(
                Component.translatable("tooltip.mobfarming.amethyst.remove")
                        .withStyle(ChatFormatting.YELLOW)
        );
    }

    /**
     * Narrowing the return type lets the tooltip call getMode and getPassState without casting at
     * each use.
     */
    @Override
    public AmethystGlassBlock getBlock() {
        return (AmethystGlassBlock) super.getBlock();
    }
}
