// Stand-in for the game's MovingBlockRenderState: a block to draw away from its own model.
package net.minecraft.client.renderer.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class MovingBlockRenderState {
    public BlockPos blockPos;
    public BlockPos randomSeedPos;
    public BlockState blockState;
    public String biome;
    public Object cardinalLighting;
    public Object lightEngine;
}
