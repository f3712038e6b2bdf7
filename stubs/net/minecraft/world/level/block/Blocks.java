// Stand-in for the game's Blocks: the vanilla blocks that the mod, the example and the tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block REDSTONE_BLOCK = register("redstone_block");

    private Blocks() {
    }

    private static Block register(String path) {
        return Registry.register(BuiltInRegistries.BLOCK, new Identifier("minecraft", path), new Block(BlockBehaviour.Properties.of()));
    }
}
