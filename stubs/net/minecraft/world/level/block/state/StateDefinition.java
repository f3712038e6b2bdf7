// Stand-in for the game's StateDefinition: a block's properties, and one shared state for each set of their values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * States are made one at a time, on the first request for their values, where the game builds
 * every state up front.
 */
public class StateDefinition<O, S> {
    private final O owner;
    private final List<BooleanProperty> properties;
    private final BiFunction<O, Map<BooleanProperty, Boolean>, S> factory;
    private final Map<Map<BooleanProperty, Boolean>, S> states = new HashMap<>();

    private StateDefinition(O owner, List<BooleanProperty> properties, BiFunction<O, Map<BooleanProperty, Boolean>, S> factory) {
        this.owner = owner;
        this.properties = properties;
        this.factory = factory;
    }

    /**
     * The state with every property false.
     */
    public S any() {
        Map<BooleanProperty, Boolean> values = new HashMap<>();
        for (BooleanProperty property : this.properties) {
            values.put(property, false);
        }
        return this.getState(values);
    }

    S getState(Map<BooleanProperty, Boolean> values) {
        return this.states.computeIfAbsent(Map.copyOf(values), key -> this.factory.apply(this.owner, key));
    }

    public static class Builder<O, S> {
        private final List<BooleanProperty> properties = new ArrayList<>();

        public Builder<O, S> add(BooleanProperty... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }

        public StateDefinition<O, S> create(O owner, BiFunction<O, Map<BooleanProperty, Boolean>, S> factory) {
            return new StateDefinition<>(owner, this.properties, factory);
        }
    }
}
