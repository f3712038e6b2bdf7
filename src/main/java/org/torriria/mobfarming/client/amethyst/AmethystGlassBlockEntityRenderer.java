/*
 * Draws the block stored as camouflage inside an amethyst glass block entity. Rendering runs in
 * two phases: extractRenderState copies what is needed from the block entity and client level into
 * an AmethystGlassRenderState, and submit later queues that snapshot as a moving-block draw. The
 * two phases share only the camouflageBlock field, which is null whenever nothing should be drawn.
 */
package org.torriria.mobfarming.client.amethyst;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.Vec3;

import org.torriria.mobfarming.amethyst.AmethystGlassBlockEntity;

public class AmethystGlassBlockEntityRenderer implements BlockEntityRenderer<AmethystGlassBlockEntity, AmethystGlassRenderState> {

    @Override
    public AmethystGlassRenderState createRenderState() {
        return new AmethystGlassRenderState();
    }

    @Override
    public void extractRenderState(
            AmethystGlassBlockEntity blockEntity, AmethystGlassRenderState renderState, float tickProgress, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(
                blockEntity, renderState, tickProgress, cameraPos, crumblingOverlay
        );
        // Clearing the field first means every early return below leaves nothing to draw, rather
        // than a value set on an earlier call.
        renderState.camouflageBlock = null;

        // Biome, lighting and light engine come from the client level, so on any other level the
        // field stays null.
        if (blockEntity.getLevel() instanceof ClientLevel clientLevel) {
            // Air as camouflage draws nothing, the same as having no camouflage.
            if (!blockEntity.hasCamouflage() || blockEntity.getCamouflageState().isAir()) {
                return;
            }

            MovingBlockRenderState state = new MovingBlockRenderState();
            state.blockPos = blockEntity.getBlockPos();
            // Seeding randomness from the block position keeps the camouflage model's variation
            // tied to where the glass sits.
            state.randomSeedPos = blockEntity.getBlockPos();
            state.blockState = blockEntity.getCamouflageState();
            state.biome = clientLevel.getBiome(blockEntity.getBlockPos());
            state.cardinalLighting = clientLevel.cardinalLighting();
            state.lightEngine = clientLevel.getLightEngine();
            renderState.camouflageBlock = state;
        }
    }

    @Override
    public void submit(
            AmethystGlassRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {
        if (renderState.camouflageBlock != null) {
            submitNodeCollector.submitMovingBlock(poseStack, renderState.camouflageBlock);
        }
    }
}
