// Stand-in for the game's PathNavigation: keeps where a mob was sent and how fast; the stand-in moves no one.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 target;
    private double speedModifier;

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    public Vec3 getTarget() {
        return this.target;
    }

    public double getSpeedModifier() {
        return this.speedModifier;
    }
}
