// Stand-in for the game's InteractionHand: the hand that a player uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
