// Stand-in for the game's Entity: a thing of some type at a position in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Vec3 position = new Vec3(0, 0, 0);

    /**
     * The entity joins the level through Level.addFreshEntity, as in the game.
     */
    public Entity(EntityType<?> type, Level level) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public Vec3 position() {
        return this.position;
    }

    public double distanceToSqr(Vec3 target) {
        return this.position.distanceToSqr(target);
    }

    /**
     * The stand-in never removes an entity from its level.
     */
    public boolean isAlive() {
        return true;
    }
}
