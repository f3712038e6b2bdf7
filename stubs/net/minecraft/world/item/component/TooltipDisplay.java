// Stand-in for the game's TooltipDisplay: which tooltip parts are hidden.
package net.minecraft.world.item.component;

public class TooltipDisplay {
}
