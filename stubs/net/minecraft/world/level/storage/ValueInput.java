// Stand-in for the game's ValueInput: reads saved values out of a tag.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) {
        this.tag = tag;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(this.tag.get(key)).flatMap(codec::decode);
    }

    public int getIntOr(String key, int defaultValue) {
        return this.tag.getInt(key).orElse(defaultValue);
    }
}
