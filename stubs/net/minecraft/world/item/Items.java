// Stand-in for the game's Items: the vanilla items that the mod, the example and the tests use.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;

/**
 * Only three vanilla items exist here, where the game's Items registers every vanilla item.
 */
public final class Items {
    public static final Item REDSTONE = register("redstone", Item::new);
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", Item::new);
    public static final Item STONE = register("stone", properties -> new BlockItem(Blocks.STONE, properties.useBlockDescriptionPrefix()));

    private Items() {
    }

    private static Item register(String path, Function<Item.Properties, Item> factory) {
        Identifier id = new Identifier("minecraft", path);
        return Registry.register(BuiltInRegistries.ITEM, id, factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    }
}
