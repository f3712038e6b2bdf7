// Stand-in for the game's MapColor: the colours the mod names; the stand-in draws no map.
package net.minecraft.world.level.material;

public enum MapColor {
    COLOR_BLACK,
    EMERALD,
    DIAMOND,
    COLOR_PURPLE,
    COLOR_LIGHT_GRAY,
    COLOR_RED,
    COLOR_LIGHT_BLUE,
    COLOR_LIGHT_GREEN,
    COLOR_ORANGE,
    NETHER,
    COLOR_MAGENTA
}
