// Stand-in for the game's AABB: an axis-aligned box.
package net.minecraft.world.phys;

/**
 * Keeps each corner as given, unlike the game's AABB, which orders each min/max pair.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static AABB ofSize(Vec3 center, double xSize, double ySize, double zSize) {
        return new AABB(
                center.x() - xSize / 2, center.y() - ySize / 2, center.z() - zSize / 2,
                center.x() + xSize / 2, center.y() + ySize / 2, center.z() + zSize / 2);
    }

    public boolean contains(Vec3 point) {
        return point.x() >= this.minX && point.x() < this.maxX
                && point.y() >= this.minY && point.y() < this.maxY
                && point.z() >= this.minZ && point.z() < this.maxZ;
    }
}
