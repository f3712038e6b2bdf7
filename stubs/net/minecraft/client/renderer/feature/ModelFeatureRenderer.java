// Stand-in for the game's ModelFeatureRenderer: only its CrumblingOverlay type is named.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public static class CrumblingOverlay {
    }
}
