// Stand-in for the game's BlockState: a block with one value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Only boolean properties are held here, where the game's states take properties of any value
 * type; isAir is true only for Blocks.AIR.
 */
public class BlockState {
    private final Block block;
    private final Map<BooleanProperty, Boolean> values;

    public BlockState(Block block, Map<BooleanProperty, Boolean> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return this.block;
    }

    public boolean isAir() {
        return this.block == Blocks.AIR;
    }

    public boolean hasProperty(BooleanProperty property) {
        return this.values.containsKey(property);
    }

    public Boolean getValue(BooleanProperty property) {
        if (!this.hasProperty(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return this.values.get(property);
    }

    /**
     * Gives the block's one shared state for the new values, so equal states are the same
     * instance.
     */
    public BlockState setValue(BooleanProperty property, boolean value) {
        if (!this.hasProperty(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        Map<BooleanProperty, Boolean> changed = new HashMap<>(this.values);
        changed.put(property, value);
        // The game looks up a neighbour state built in advance, where here the definition makes
        // and caches it on first request.
        return this.block.getStateDefinition().getState(changed);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.block.getShape(this, level, pos, context);
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.block.getCollisionShape(this, level, pos, context);
    }

    public boolean isPathfindable(PathComputationType type) {
        return this.block.isPathfindable(this, type);
    }

    public RenderShape getRenderShape() {
        return this.block.getRenderShape(this);
    }

    public int getLightDampening() {
        return this.block.getLightDampening(this);
    }

    public boolean propagatesSkylightDown() {
        return this.block.propagatesSkylightDown(this);
    }

    @Override
    public String toString() {
        return BuiltInRegistries.BLOCK.getKey(this.block) + (this.values.isEmpty() ? "" : this.values.toString());
    }
}
