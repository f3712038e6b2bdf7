// Stand-in for the game's Registry: values under their ids, looked up either way.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();

    /**
     * A duplicate id replaces the old value here, where the game's registry throws.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public T getValue(Identifier id) {
        return this.byId.get(id);
    }

    public Identifier getKey(T value) {
        return this.ids.get(value);
    }

    public Set<Identifier> keySet() {
        return this.byId.keySet();
    }
}
