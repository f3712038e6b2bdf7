// Stand-in for the game's EntityType: the kinds of entity the mod names, and those the host spawns.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item");
    /**
     * Each constant here is typed with a broad class such as Monster, Animal or Mob, where the
     * game's names the entity's own class, such as Zombie or Cow.
     */
    public static final EntityType<Monster> ZOMBIE = new EntityType<>("zombie");
    public static final EntityType<Animal> COW = new EntityType<>("cow");
    public static final EntityType<Monster> BLAZE = new EntityType<>("blaze");
    public static final EntityType<Mob> GHAST = new EntityType<>("ghast");
    public static final EntityType<Animal> HOGLIN = new EntityType<>("hoglin");
    public static final EntityType<Mob> MAGMA_CUBE = new EntityType<>("magma_cube");
    public static final EntityType<Monster> PIGLIN = new EntityType<>("piglin");
    public static final EntityType<Monster> PIGLIN_BRUTE = new EntityType<>("piglin_brute");
    public static final EntityType<Monster> ZOMBIFIED_PIGLIN = new EntityType<>("zombified_piglin");
    public static final EntityType<Monster> WITHER_SKELETON = new EntityType<>("wither_skeleton");
    public static final EntityType<Monster> ENDERMAN = new EntityType<>("enderman");
    public static final EntityType<Mob> SHULKER = new EntityType<>("shulker");

    private final String name;

    private EntityType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
