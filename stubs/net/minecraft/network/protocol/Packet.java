// Stand-in for the game's Packet: data sent to the listener type it names.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
