// Stand-in for the game's ChatFormatting: the colours the mod names; the stand-in draws no text.
package net.minecraft;

public enum ChatFormatting {
    RED,
    AQUA,
    GOLD,
    YELLOW,
    GRAY,
    GREEN,
    LIGHT_PURPLE
}
