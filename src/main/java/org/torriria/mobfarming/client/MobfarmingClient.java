/*
 * Client entry point that registers the amethyst glass block entity renderer when the client mod
 * initializes.
 */
package org.torriria.mobfarming.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;

import org.torriria.mobfarming.Mobfarming;
import org.torriria.mobfarming.client.amethyst.AmethystGlassBlockEntityRenderer;

public class MobfarmingClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The factory ignores the renderer context and returns a new renderer each time it is
        // called.
        BlockEntityRendererRegistry.register(
                Mobfarming.AMETHYST_GLASS_BLOCK_ENTITY_TYPE,
                context -> new AmethystGlassBlockEntityRenderer()
        );
    }
}
