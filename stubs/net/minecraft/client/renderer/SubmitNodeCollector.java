// Stand-in for the game's SubmitNodeCollector: takes what a renderer submits to be drawn; the host implements it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.MovingBlockRenderState;

public interface SubmitNodeCollector {
    void submitMovingBlock(PoseStack poseStack, MovingBlockRenderState state);
}
