// Stand-in for the game's PoseStack: the renderer only hands it on, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
