// Stand-in for the game's CameraRenderState: the renderer only receives it.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
