/*
 * Whether a glass variant opens at all for matching entities, with a fixed suffix and translation
 * key for each constant.
 */
package org.torriria.mobfarming.amethyst;

public enum AmethystGlassPassState {
    PASSTHROUGH(true, "passthrough"),
    NON_PASSTHROUGH(false, "non_passthrough");

    private final boolean enabled;
    private final String suffix;

    AmethystGlassPassState(boolean enabled, String suffix) {
        this.enabled = enabled;
        this.suffix = suffix;
    }

    public boolean enabled() {
        return this.enabled;
    }

    public String suffix() {
        return this.suffix;
    }

    public String translationKey() {
        // For example, NON_PASSTHROUGH gives "pass_state.mobfarming.non_passthrough".
        return "pass_state.mobfarming." + this.suffix;
    }
}
