/*
 * Block entity of a mob attractor. It keeps a range in blocks bounded by its tier and lists itself
 * in a per-level registry of active attractors while powered. tickServer mirrors the neighbour
 * redstone signal into the LIT property, then adds or removes this position in the shared static
 * set that MobAttractorManager reads. Only the range is saved; active status is rebuilt by
 * ticking.
 */
package org.torriria.mobfarming.attractor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.torriria.mobfarming.Mobfarming;

public class MobAttractorBlockEntity extends BlockEntity {
    private static final String NBT_RANGE = "Range";
    /**
     * Static and shared by all attractors. The weak keys let a level's set be dropped once that
     * level is no longer referenced elsewhere.
     */
    private static final Map<Level, Set<BlockPos>> ACTIVE_ATTRACTORS = new WeakHashMap<>();

    private final MobAttractorTier tier;
    private int range;

    public MobAttractorBlockEntity(BlockPos pos, BlockState state, MobAttractorTier tier) {
        super(Mobfarming.MOB_ATTRACTOR_BLOCK_ENTITY_TYPE, pos, state);
        this.tier = tier;
        // A new attractor starts at its tier default, e.g. 32 for TIER_2.
        this.range = tier.getDefaultRange();
    }

    public static void tickServer(Level level, BlockPos pos, MobAttractorBlockEntity attractor) {
        attractor.syncRedstoneState(level, pos);
    }

    public static Set<BlockPos> getActiveAttractors(Level level) {
        // Returns the live set, creating it if absent; the manager removes stale positions from it
        // directly.
        return ACTIVE_ATTRACTORS.computeIfAbsent(level, ignored -> new HashSet<>());
    }

    public MobAttractorTier getTier() {
        return this.tier;
    }

    public int getRange() {
        return this.range;
    }

    public int getMaxRange() {
        return this.tier.getMaxRange();
    }

    public boolean canIncreaseRange() {
        return this.range < this.tier.getMaxRange();
    }

    /**
     * Stops at the tier maximum; TIER_1 at 32 stays 32 and returns 32.
     */
    public int increaseRange() {
        if (this.canIncreaseRange()) {
            this.range++;
            this.setChanged();
        }
        return this.range;
    }

    public boolean canDecreaseRange() {
        return this.range > 1;
    }

    public int decreaseRange() {
        // Floors at 1, and marks the entity changed even when already at 1.
        this.range = Math.max(1, this.range - 1);
        this.setChanged();
        return this.range;
    }

    private void registerActive(Level level, BlockPos pos) {
        // An immutable copy is stored so that a mutable position passed in cannot change later
        // inside the hash set.
        ACTIVE_ATTRACTORS.computeIfAbsent(level, ignored -> new HashSet<>()).add(pos.immutable());
    }

    private void unregisterActive(Level level, BlockPos pos) {
        Set<BlockPos> attractors = ACTIVE_ATTRACTORS.get(level);
        if (attractors != null) {
            attractors.remove(pos);
        }
    }

    private void syncRedstoneState(Level level, BlockPos pos) {
        boolean powered = level.hasNeighborSignal(pos);

        BlockState state = this.getBlockState();
        // A state without LIT counts as unlit.
        boolean lit = state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT);
        // The block is written only when the flag differs, so a steady signal causes no update on
        // each tick.
        if (lit != powered) {
            level.setBlock(pos, state.setValue(BlockStateProperties.LIT, powered), Block.UPDATE_ALL);
        }

        // Registration follows the current signal on every call.
        if (powered) {
            registerActive(level, pos);
        } else {
            unregisterActive(level, pos);
        }
    }

    @Override
    public void setRemoved() {
        // Unregistering on removal stops the manager from pulling mobs toward a broken attractor.
        super.setRemoved();
        if (this.level != null) {
            Set<BlockPos> attractors = ACTIVE_ATTRACTORS.get(this.level);
            if (attractors != null) {
                attractors.remove(this.worldPosition);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing value falls back to the tier default; saved values below 1 are raised to 1.
        this.range = Math.max(1, input.getIntOr(NBT_RANGE, this.tier.getDefaultRange()));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt(NBT_RANGE, this.range);
    }
}
