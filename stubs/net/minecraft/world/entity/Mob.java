// Stand-in for the game's Mob: a living entity that navigates.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();

    public Mob(EntityType<?> type, Level level) {
        super(type, level);
    }

    public PathNavigation getNavigation() {
        return this.navigation;
    }
}
