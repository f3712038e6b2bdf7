/*
 * Every 10 game ticks, sends each living mob with navigation toward the nearest active attractor
 * whose range covers it. tickWorld reads the registry from MobAttractorBlockEntity and scans a
 * cube around each position. It keeps only the closest covering attractor per mob, drops positions
 * whose block entity is gone, and then issues one navigation order per mob.
 */
package org.torriria.mobfarming.attractor;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class MobAttractorManager {
    /**
     * Runs only when game time is a multiple of 10; 1230 runs, 1231 skips.
     */
    private static final int ATTRACT_TICK_INTERVAL = 10;
    private static final double ATTRACT_SPEED = 1.05;

    private MobAttractorManager() {
    }

    public static void tickWorld(ServerLevel level) {
        long gameTime = level.getGameTime();
        if (gameTime % ATTRACT_TICK_INTERVAL != 0L) {
            return;
        }

        Set<BlockPos> attractorPositions = MobAttractorBlockEntity.getActiveAttractors(level);
        if (attractorPositions.isEmpty()) {
            return;
        }

        // Keyed by identity, so each mob object gets exactly one entry.
        Map<Mob, AttractionTarget> bestTargets = new IdentityHashMap<>();
        // Collected and removed after the loop, because removing from the set during iteration
        // would break it.
        List<BlockPos> stalePositions = new ArrayList<>();

        for (BlockPos attractorPos : attractorPositions) {
            if (!(level.getBlockEntity(attractorPos) instanceof MobAttractorBlockEntity attractor)) {
                stalePositions.add(attractorPos);
                continue;
            }

            int range = Math.max(1, attractor.getRange());
            Vec3 center = Vec3.atCenterOf(attractorPos);
            double maxDistanceSq = (double) range * range;

            // The cube has side 2×range, e.g. 32 blocks for range 16. Its corners lie beyond the
            // range, hence the distance check below.
            AABB searchBox = AABB.ofSize(center, range * 2.0, range * 2.0, range * 2.0);
            List<Mob> nearbyMobs = level.getEntitiesOfClass(
                    Mob.class,
                    searchBox,
                    candidate -> candidate.isAlive() && candidate.getNavigation() != null
            );

            for (Mob mob : nearbyMobs) {
                double distanceSq = mob.distanceToSqr(center);
                // With range 16, a mob 20 blocks away has 400 > 256 and is skipped.
                if (distanceSq > maxDistanceSq) {
                    continue;
                }

                AttractionTarget existing = bestTargets.get(mob);
                // Only a strictly closer attractor replaces the current one, so on a tie the first
                // one iterated stays.
                if (existing == null || distanceSq < existing.distanceSq()) {
                    bestTargets.put(mob, new AttractionTarget(attractorPos.immutable(), distanceSq));
                }
            }
        }

        if (!stalePositions.isEmpty()) {
            attractorPositions.removeAll(stalePositions);
        }

        for (Map.Entry<Mob, AttractionTarget> entry : bestTargets.entrySet()) {
            Mob mob = entry.getKey();
            AttractionTarget target = entry.getValue();

            // Aims at the block centre; the order is reissued every run while the mob stays in
            // range.
            mob.getNavigation().moveTo(
                    target.pos().getX() + 0.5,
                    target.pos().getY() + 0.5,
                    target.pos().getZ() + 0.5,
                    ATTRACT_SPEED
            );
        }
    }

    private record AttractionTarget(BlockPos pos, double distanceSq) {
    }
}
