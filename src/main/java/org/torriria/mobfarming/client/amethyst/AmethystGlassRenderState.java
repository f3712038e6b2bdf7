/*
 * Render state for amethyst glass that adds the camouflage block to draw, or null for none.
 */
package org.torriria.mobfarming.client.amethyst;

import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public class AmethystGlassRenderState extends BlockEntityRenderState {
    public MovingBlockRenderState camouflageBlock;
}
