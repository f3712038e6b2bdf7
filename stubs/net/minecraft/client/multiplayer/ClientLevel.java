// Stand-in for the game's ClientLevel: the client's copy of a level, with what block rendering reads.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Object cardinalLighting = new Object();
    private final Object lightEngine = new Object();

    public ClientLevel() {
        super(true);
    }

    /**
     * The stand-in has no terrain generation, so the whole level is one biome.
     */
    public String getBiome(BlockPos pos) {
        return "minecraft:plains";
    }

    public Object cardinalLighting() {
        return this.cardinalLighting;
    }

    public Object getLightEngine() {
        return this.lightEngine;
    }
}
