// Stand-in for the game's PathComputationType: how a mob would move through a block.
package net.minecraft.world.level.pathfinder;

/**
 * Only LAND exists here; the game's enum also has WATER and AIR.
 */
public enum PathComputationType {
    LAND
}
