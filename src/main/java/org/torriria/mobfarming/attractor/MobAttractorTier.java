/*
 * Attractor tiers, each giving the range a new attractor starts with and the ceiling increaseRange
 * stops at, in blocks.
 */
package org.torriria.mobfarming.attractor;

public enum MobAttractorTier {
    TIER_1(16, 32),
    TIER_2(32, 64),
    /**
     * TIER_3 starts at 64 and can be raised to 256.
     */
    TIER_3(64, 256);

    private final int defaultRange;
    private final int maxRange;

    MobAttractorTier(int defaultRange, int maxRange) {
        this.defaultRange = defaultRange;
        this.maxRange = maxRange;
    }

    public int getDefaultRange() {
        return this.defaultRange;
    }

    public int getMaxRange() {
        return this.maxRange;
    }
}
