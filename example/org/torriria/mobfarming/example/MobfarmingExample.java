/*
 * Runs the mod end to end from a main method, doing the loader's and the game's part. loadMod
 * reads fabric.mod.json from the classpath, builds each listed entrypoint class and calls its
 * initializer. Those initializers register the blocks, items, creative tab, use-block listener and
 * renderer that later steps read. main then builds one ServerLevel, the MinecraftServer that ticks
 * it and a Player, and walks through attraction, range changes, saving, glass collision,
 * camouflage, client sync and drawing, removal, tooltips and data generation. Every step shares
 * that level and player, so each starts from the blocks, hand contents and sneak flag the step
 * before left.
 */
package org.torriria.mobfarming.example;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;

import com.mojang.blaze3d.vertex.PoseStack;

import org.torriria.mobfarming.Mobfarming;
import org.torriria.mobfarming.amethyst.AmethystGlassBlock;
import org.torriria.mobfarming.amethyst.AmethystGlassBlockEntity;
import org.torriria.mobfarming.attractor.MobAttractorBlockEntity;
import org.torriria.mobfarming.client.amethyst.AmethystGlassBlockEntityRenderer;
import org.torriria.mobfarming.client.amethyst.AmethystGlassRenderState;

/**
 * Does the Fabric Loader's and the game's part against the stand-in host in stubs/: reads
 * fabric.mod.json, calls every entrypoint it lists, then plays each job of the mod once and
 * prints what a player or the game would see, a line a step.
 */
public final class MobfarmingExample {
    /**
     * Only the static methods are used; no instance is made.
     */
    private MobfarmingExample() {
    }

    /**
     * loadMod runs before anything else so the entrypoints' registrations exist when the tab, the
     * use callback and the renderer registry are read below.
     */
    public static void main(String[] args) throws Exception {
        // The one generator is handed to the fabric-datagen entrypoint, so the pack count printed
        // at the end shows what that entrypoint added.
        FabricDataGenerator dataGenerator = new FabricDataGenerator();
        loadMod(dataGenerator);

        // The server ticks only this level; the player and every block and mob below live in it.
        ServerLevel level = new ServerLevel();
        MinecraftServer server = new MinecraftServer(level);
        Player player = new Player(level);

        System.out.println("== Creative tab");
        System.out.println("title: " + Mobfarming.MOB_GET_ATTRACTED_TAB.getDisplayName().getString()
                + "; icon: " + Mobfarming.MOB_GET_ATTRACTED_TAB.getIconItem().getItem().getName().getString());
        List<String> tabItems = new ArrayList<>();
        // Stacks come back in display order; only the item names are kept for the printout.
        for (ItemStack stack : Mobfarming.MOB_GET_ATTRACTED_TAB.getDisplayItems()) {
            tabItems.add(stack.getItem().getName().getString());
        }
        System.out.println("items: " + String.join(", ", tabItems));

        System.out.println("== Attractor power and mob attraction");
        BlockPos attractorPos = new BlockPos(0, 64, 0);
        // The attractor starts unlit; the redstone block one block east powers it, but nothing
        // changes until the server ticks its block entity.
        level.setBlock(attractorPos, Mobfarming.TIER_1_ATTRACTOR_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(attractorPos.offset(1, 0, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        // The zombie, 8 blocks east, is inside a tier 1 attractor's default range of 16; the cow,
        // 30 blocks away, is outside it.
        Mob zombie = spawn(level, new Monster(EntityType.ZOMBIE, level), 8, 64, 0);
        Mob cow = spawn(level, new Animal(EntityType.COW, level), 30, 64, 0);
        // Ten ticks, because the test shows attraction first fires on the tenth tick; after nine
        // the zombie would have no navigation target yet.
        for (int i = 0; i < 10; i++) {
            server.tick();
        }
        printAttractor(level, attractorPos);
        System.out.println("zombie at " + zombie.position() + " sent to " + zombie.getNavigation().getTarget()
                + " at speed " + zombie.getNavigation().getSpeedModifier());
        System.out.println("cow at " + cow.position() + " (out of range) sent to " + cow.getNavigation().getTarget());
        // With the redstone gone, one more tick lets the block entity see the loss of power, clear
        // LIT and leave the active set.
        level.setBlock(attractorPos.offset(1, 0, 0), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        server.tick();
        System.out.print("redstone block taken away: ");
        printAttractor(level, attractorPos);

        System.out.println("== Range by use");
        // One use with five redstone raises the range from 16 to 17 and, outside creative, takes
        // one item, leaving four.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.REDSTONE, 5));
        use(player, level, attractorPos);
        System.out.println("redstone left in hand: " + player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        // Two glowstone uses lower the range twice, 17 to 16 to 15.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLOWSTONE_DUST, 5));
        use(player, level, attractorPos);
        use(player, level, attractorPos);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // An empty hand changes nothing and only reports the current range.
        use(player, level, attractorPos);

        System.out.println("== Range kept");
        // The saved tag holds the range under the key Range, as the test relies on.
        MobAttractorBlockEntity attractor = (MobAttractorBlockEntity) level.getBlockEntity(attractorPos);
        var savedRange = attractor.saveWithoutMetadata(level.registryAccess());
        BlockPos copyPos = new BlockPos(0, 64, 40);
        // A fresh attractor starts at its tier default; loading the saved tag replaces that with
        // the saved 15.
        level.setBlock(copyPos, Mobfarming.TIER_1_ATTRACTOR_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        level.getBlockEntity(copyPos).loadWithComponents(new ValueInput(savedRange));
        System.out.println("saved " + savedRange + "; read back into a new attractor: range "
                + ((MobAttractorBlockEntity) level.getBlockEntity(copyPos)).getRange());

        System.out.println("== Glass collision");
        BlockPos glassPos = new BlockPos(0, 70, 0);
        level.setBlock(glassPos, Mobfarming.AMETHYST_GLASS_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        BlockPos solidPos = new BlockPos(2, 70, 0);
        level.setBlock(solidPos, Mobfarming.AMETHYST_GLASS_NON_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        // Each visitor is checked against both glass blocks; the dropped stone shows how an entity
        // that is neither mob nor player fares.
        for (Entity visitor : List.of(player, zombie, cow, new ItemEntity(level, 0, 71, 0, new ItemStack(Items.STONE)))) {
            System.out.println(visitor.getType() + " through passthrough glass: " + passes(level, glassPos, visitor)
                    + "; through solid glass: " + passes(level, solidPos, visitor));
        }
        BlockState glassState = level.getBlockState(glassPos);
        // Outline and pathfinding are printed apart from collision, since the test shows this
        // glass keeps a full outline and is not pathfindable even when an entity passes through.
        System.out.println("outline empty: " + glassState.getShape(level, glassPos, CollisionContext.of(zombie)).isEmpty()
                + "; pathfindable: " + glassState.isPathfindable(PathComputationType.LAND));

        System.out.println("== Camouflage by use");
        // Of three stone, the first use inserts one as camouflage and the second is refused
        // because the glass already holds one, leaving two in hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE, 3));
        use(player, level, glassPos);
        use(player, level, glassPos);
        printGlass(level.getBlockState(glassPos));
        // Glowstone dust is not a block, so it is refused as camouflage; the test shows the result
        // is still SUCCESS and the dust is kept.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GLOWSTONE_DUST));
        use(player, level, glassPos);
        // With the glass's own item in hand the handler returns PASS and sends no message.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Mobfarming.AMETHYST_GLASS_PASSTHROUGH_ITEM));
        use(player, level, glassPos);

        System.out.println("== Camouflage kept and sent");
        AmethystGlassBlockEntity glass = (AmethystGlassBlockEntity) level.getBlockEntity(glassPos);
        // The packet tag carries the camouflage item under CamouflageItem, which the client reads
        // back below.
        var packet = (ClientboundBlockEntityDataPacket) glass.getUpdatePacket();
        System.out.println("update packet for " + packet.getPos() + ": " + packet.getTag());
        // The client level gets its own glass block entity with no camouflage; loading the packet
        // tag into it is how the sync is received.
        ClientLevel clientLevel = new ClientLevel();
        clientLevel.setBlock(glassPos, Mobfarming.AMETHYST_GLASS_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        AmethystGlassBlockEntity clientGlass = (AmethystGlassBlockEntity) clientLevel.getBlockEntity(glassPos);
        clientGlass.loadWithComponents(new ValueInput(packet.getTag()));
        System.out.println("client glass camouflage: " + clientGlass.getCamouflageState());

        System.out.println("== Camouflage drawn on the client");
        // The renderer is fetched through the registry the client entrypoint filled, not built
        // directly; the factory's context argument is passed as null.
        var renderer = (AmethystGlassBlockEntityRenderer) BlockEntityRendererRegistry
                .get(Mobfarming.AMETHYST_GLASS_BLOCK_ENTITY_TYPE).create(null);
        AmethystGlassRenderState renderState = renderer.createRenderState();
        // extractRenderState copies the camouflage into the render state, and submit hands each
        // block to draw to the collector, which here only records it; without camouflage nothing
        // is submitted.
        renderer.extractRenderState(clientGlass, renderState, 0.0F, null, null);
        List<MovingBlockRenderState> submitted = new ArrayList<>();
        renderer.submit(renderState, new PoseStack(), (poseStack, state) -> submitted.add(state), null);
        for (MovingBlockRenderState state : submitted) {
            System.out.println("submitted " + state.blockState + " at " + state.blockPos + " in " + state.biome);
        }

        System.out.println("== Camouflage taken back");
        // Sneaking with an empty hand takes the camouflage back into the inventory.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.setShiftKeyDown(true);
        use(player, level, glassPos);
        System.out.println("inventory: " + player.getInventory().getNonEquipmentItems());
        // The glass is now empty, so this second take-back is refused with a message.
        use(player, level, glassPos);
        printGlass(level.getBlockState(glassPos));

        System.out.println("== Tooltips");
        // One attractor and one glass item cover both tooltip kinds.
        printTooltip(new ItemStack(Mobfarming.TIER_1_ATTRACTOR_ITEM));
        printTooltip(new ItemStack(Mobfarming.AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY_ITEM));

        System.out.println("== Data generation");
        // The test expects one pack from the datagen entrypoint.
        System.out.println("packs made: " + dataGenerator.getPacks().size());
    }

    /**
     * As the loader does: every entrypoint that fabric.mod.json lists, by class name.
     */
    private static void loadMod(FabricDataGenerator dataGenerator) throws Exception {
        // The file is read as UTF-8 from the classpath root; if it is absent, the null stream
        // makes the reader constructor throw.
        JsonObject metadata;
        try (var reader = new InputStreamReader(MobfarmingExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        }
        System.out.println("== Loading " + metadata.get("id").getAsString() + " " + metadata.get("version").getAsString());
        // Each key names an entrypoint kind whose value is an array of class names; each class is
        // loaded by name and built through its no-argument constructor.
        for (Map.Entry<String, JsonElement> entrypoint : metadata.getAsJsonObject("entrypoints").entrySet()) {
            for (JsonElement className : entrypoint.getValue().getAsJsonArray()) {
                Object instance = Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
                // The kind decides which interface the instance is cast to. A class lacking that
                // interface fails with ClassCastException, and an unknown kind stops loading with
                // IllegalStateException.
                switch (entrypoint.getKey()) {
                    case "main" -> ((ModInitializer) instance).onInitialize();
                    case "client" -> ((ClientModInitializer) instance).onInitializeClient();
                    case "fabric-datagen" -> ((DataGeneratorEntrypoint) instance).onInitializeDataGenerator(dataGenerator);
                    default -> throw new IllegalStateException("Unknown entrypoint " + entrypoint.getKey());
                }
                System.out.println("called " + entrypoint.getKey() + " entrypoint " + className.getAsString());
            }
        }
        // Counted only after every entrypoint has run; the test expects 17 blocks and 17 items.
        System.out.println("mobfarming blocks: " + countInModNamespace(BuiltInRegistries.BLOCK)
                + ", items: " + countInModNamespace(BuiltInRegistries.ITEM)
                + ", block entity types: " + countInModNamespace(BuiltInRegistries.BLOCK_ENTITY_TYPE)
                + ", creative tabs: " + countInModNamespace(BuiltInRegistries.CREATIVE_MODE_TAB));
    }

    /**
     * Keeps only ids whose namespace is the mod id, so vanilla entries in the same registry are
     * not counted.
     */
    private static long countInModNamespace(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.namespace().equals(Mobfarming.MOD_ID)).count();
    }

    /**
     * The position is set before the entity is added, so it enters the level where it should be.
     */
    private static Mob spawn(Level level, Mob mob, double x, double y, double z) {
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    /**
     * A right-click on the block, as the game fires it, and what the player is told.
     */
    private static void use(Player player, Level level, BlockPos pos) {
        // The count taken before the use tells whether the use added a message; only then is the
        // newest one shown, otherwise (nothing).
        int messages = player.getSystemMessages().size();
        String held = player.getItemInHand(InteractionHand.MAIN_HAND).toString();
        // The invoker runs the listeners the mod registered, as a right-click does in game; the
        // hit result carries only the position.
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        String told = player.getSystemMessages().size() > messages
                ? player.getSystemMessages().get(player.getSystemMessages().size() - 1).getString()
                : "(nothing)";
        System.out.println("use with " + held + " -> " + result + ": " + told);
    }

    private static void printAttractor(Level level, BlockPos pos) {
        // Shows LIT from the block state, membership in the level's active set and the block
        // entity's range; the cast requires an attractor at pos.
        System.out.println("attractor lit: " + level.getBlockState(pos).getValue(BlockStateProperties.LIT)
                + ", active: " + MobAttractorBlockEntity.getActiveAttractors(level).contains(pos)
                + ", range: " + ((MobAttractorBlockEntity) level.getBlockEntity(pos)).getRange());
    }

    private static String passes(Level level, BlockPos pos, Entity entity) {
        // An empty collision shape in this entity's context means it walks through; any other
        // shape counts as blocked.
        return level.getBlockState(pos).getCollisionShape(level, pos, CollisionContext.of(entity)).isEmpty() ? "passes" : "blocked";
    }

    private static void printGlass(BlockState state) {
        // The test shows camouflaged glass renders INVISIBLE, dampens light by 15 and stops
        // skylight, so these values show whether camouflage took hold.
        System.out.println("glass camouflaged: " + state.getValue(AmethystGlassBlock.CAMOUFLAGED)
                + ", render shape: " + state.getRenderShape()
                + ", light dampening: " + state.getLightDampening()
                + ", skylight through: " + state.propagatesSkylightDown());
    }

    private static void printTooltip(ItemStack stack) {
        System.out.println(stack.getItem().getName().getString() + ":");
        // Each tooltip line goes to a consumer that prints it indented; the other arguments are
        // passed as null.
        stack.getItem().appendHoverText(stack, null, null, line -> System.out.println("  " + line.getString()), null);
    }
}
