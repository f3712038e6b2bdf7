// Stand-in for the game's CompoundTag: named values, saved data's common form.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        this.values.put(key, value);
    }

    public void putInt(String key, int value) {
        this.values.put(key, value);
    }

    public void putString(String key, String value) {
        this.values.put(key, value);
    }

    public Object get(String key) {
        return this.values.get(key);
    }

    /**
     * Only a value stored as an int is found, while the game's getInt also converts other numeric
     * tags.
     */
    public Optional<Integer> getInt(String key) {
        return this.values.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty();
    }

    public Optional<String> getString(String key) {
        return this.values.get(key) instanceof String value ? Optional.of(value) : Optional.empty();
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
