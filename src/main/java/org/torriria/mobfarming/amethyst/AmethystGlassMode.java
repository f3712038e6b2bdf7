/*
 * Entity filters that decide which entities an amethyst glass lets through, plus strings derived
 * from each constant's name. matches applies the constant's rule to one entity: a class check for
 * most constants and a fixed type list or type comparison for the Nether and End filters.
 */
package org.torriria.mobfarming.amethyst;

import java.util.Locale;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public enum AmethystGlassMode {
    PLAYER,
    NON_PLAYER,
    ANIMAL_ONLY,
    HOSTILE_ONLY,
    NETHER_HOSTILE_ONLY,
    END_ONLY;

    /**
     * Matched by entity type rather than by class, so only these eight types count.
     */
    private static final Set<EntityType<?>> NETHER_HOSTILES = Set.of(
            EntityType.BLAZE,
            EntityType.GHAST,
            EntityType.HOGLIN,
            EntityType.MAGMA_CUBE,
            EntityType.PIGLIN,
            EntityType.PIGLIN_BRUTE,
            EntityType.ZOMBIFIED_PIGLIN,
            EntityType.WITHER_SKELETON
    );

    public boolean matches(Entity entity) {
        // Null never matches, as when a collision context has no entity.
        if (entity == null) {
            return false;
        }

        return switch (this) {
            // Spectators are excluded even though they are players.
            case PLAYER -> entity instanceof Player player && !player.isSpectator();
            // Any living non-player counts; non-living entities such as items or arrows never
            // match.
            case NON_PLAYER -> entity instanceof LivingEntity && !(entity instanceof Player);
            case ANIMAL_ONLY -> entity instanceof Animal;
            case HOSTILE_ONLY -> entity instanceof Monster;
            case NETHER_HOSTILE_ONLY -> NETHER_HOSTILES.contains(entity.getType());
            // Exactly two types pass: endermen and shulkers.
            case END_ONLY -> entity.getType() == EntityType.ENDERMAN || entity.getType() == EntityType.SHULKER;
        };
    }

    /**
     * Built from the lowercase constant name, e.g. HOSTILE_ONLY gives
     * "mode.mobfarming.hostile_only" in any default locale; renaming a constant changes its keys.
     */
    public String translationKey() {
        return "mode.mobfarming." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The same lowercased name without the prefix, e.g. NETHER_HOSTILE_ONLY gives
     * "nether_hostile_only".
     */
    public String suffix() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
