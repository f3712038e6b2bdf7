// Stand-in for the game's ValueOutput: writes values to be saved into a tag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public class ValueOutput {
    private final CompoundTag tag;

    public ValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        this.tag.put(key, codec.encode(value));
    }

    public void putInt(String key, int value) {
        this.tag.putInt(key, value);
    }
}
