// Stand-in for the game's MinecraftServer: holds the levels and ticks them.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final List<ServerLevel> levels;

    public MinecraftServer(ServerLevel... levels) {
        this.levels = List.of(levels);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return this.levels;
    }

    /**
     * One game tick: every level moves on a tick and ticks its block entities, then the end of
     * tick event fires.
     */
    public void tick() {
        for (ServerLevel level : this.levels) {
            level.tick();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
