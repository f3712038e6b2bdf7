// Stand-in for the game's Item: a kind of item, named after the id on its properties.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.component.TooltipDisplay;

public class Item {
    private final String descriptionId;

    public Item(Properties properties) {
        Identifier id = properties.id.identifier();
        this.descriptionId = (properties.blockDescriptionPrefix ? "block." : "item.") + id.namespace() + "." + id.path();
    }

    public Component getName() {
        return Component.translatable(this.descriptionId);
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay, Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private boolean blockDescriptionPrefix;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /**
         * A block's item takes the block's name: block.namespace.path instead of item.namespace.path.
         */
        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }
    }

    /**
     * In the game it gives tooltips the registries and map data; the stand-in's hover text needs neither.
     */
    public interface TooltipContext {
    }
}
