// Stand-in for the game's Inventory: a player's 36 slots, one stack each.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;

    private final List<ItemStack> items = new ArrayList<>();

    /**
     * False when every slot is taken; the stand-in merges no stacks.
     */
    public boolean add(ItemStack stack) {
        if (this.items.size() >= INVENTORY_SIZE) {
            return false;
        }
        return this.items.add(stack);
    }

    public List<ItemStack> getNonEquipmentItems() {
        return this.items;
    }
}
