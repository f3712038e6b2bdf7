// Stand-in for the game's Registries: the keys that name the block and item registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Registries {
    /**
     * The game's registry keys sit under minecraft:root.
     */
    public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>(null, new Identifier("minecraft", "block"));
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(null, new Identifier("minecraft", "item"));

    private Registries() {
    }
}
