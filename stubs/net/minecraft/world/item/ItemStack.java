// Stand-in for the game's ItemStack: a count of one item, and the codec that saves it.
package net.minecraft.world.item;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    /**
     * Saves the item's id and count; an empty stack saves as an empty tag, and a tag without a
     * registered item reads back as EMPTY.
     */
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        public Object encode(ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            if (!stack.isEmpty()) {
                tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
                tag.putInt("count", stack.count);
            }
            return tag;
        }

        @Override
        public Optional<ItemStack> decode(Object data) {
            if (!(data instanceof CompoundTag tag)) {
                return Optional.empty();
            }
            Item item = tag.getString("id").map(Identifier::tryParse).map(BuiltInRegistries.ITEM::getValue).orElse(null);
            return Optional.of(item == null ? EMPTY : new ItemStack(item, tag.getInt("count").orElse(1)));
        }
    };

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    /**
     * An empty stack holds no item, so it is no kind of item at all.
     */
    public Item getItem() {
        return this.isEmpty() ? null : this.item;
    }

    public int getCount() {
        return this.count;
    }

    public boolean is(Item item) {
        return this.getItem() == item;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public ItemStack copyWithCount(int count) {
        return this.isEmpty() ? EMPTY : new ItemStack(this.item, count);
    }

    @Override
    public String toString() {
        return this.isEmpty() ? "nothing" : this.count + " " + BuiltInRegistries.ITEM.getKey(this.item);
    }
}
