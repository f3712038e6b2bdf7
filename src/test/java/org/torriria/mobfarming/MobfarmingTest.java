/*
 * Drives the mod under JUnit the way the game would. A static block runs the main, client and
 * datagen initializers, and each test builds its own ServerLevel, MinecraftServer and Player
 * through instance fields. Tests fire right-clicks through UseBlockCallback, tick the server, and
 * read back block states, block entity fields, navigation targets and the player's system
 * messages. Shared helpers place a powered attractor, spawn mobs, tick, use an item at POS and
 * read the last message. The client helpers build a ClientLevel with passthrough glass at POS and
 * run the renderer's extract-and-submit pass.
 */
package org.torriria.mobfarming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.Identifier;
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
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;

import org.junit.jupiter.api.Test;
import org.torriria.mobfarming.amethyst.AmethystGlassBlock;
import org.torriria.mobfarming.amethyst.AmethystGlassBlockEntity;
import org.torriria.mobfarming.amethyst.AmethystGlassMode;
import org.torriria.mobfarming.attractor.MobAttractorBlockEntity;
import org.torriria.mobfarming.client.MobfarmingClient;
import org.torriria.mobfarming.client.MobfarmingDataGenerator;
import org.torriria.mobfarming.client.amethyst.AmethystGlassBlockEntityRenderer;
import org.torriria.mobfarming.client.amethyst.AmethystGlassRenderState;

/**
 * Each job through the mod as its entrypoints join it, then the rules those jobs rest on. The
 * entrypoints run once for the whole run, since the mod registers into static registries and events.
 */
class MobfarmingTest {
    /**
     * Handed to the datagen entrypoint in the static block, so the first test can count the packs
     * it added.
     */
    private static final FabricDataGenerator DATA_GENERATOR = new FabricDataGenerator();
    /**
     * Most tests put the block under test here, and helpers such as use(ItemStack) and
     * glass(Level) always target it.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 0);

    static {
        // The client and datagen initializers run even without a game client, because the renderer
        // and pack-count tests read what they register.
        new Mobfarming().onInitialize();
        new MobfarmingClient().onInitializeClient();
        new MobfarmingDataGenerator().onInitializeDataGenerator(DATA_GENERATOR);
    }

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own level,
     * server and player.
     */
    private final ServerLevel level = new ServerLevel();
    private final MinecraftServer server = new MinecraftServer(this.level);
    private final Player player = new Player(this.level);

    // Start, creative tab, tooltips, data generation.

    @Test
    void loaderFindsTheEntrypointsAndContentIsRegistered() throws Exception {
        // Checks that the first class listed for each entrypoint kind is the class the static
        // block calls directly.
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints");
        assertEquals(Mobfarming.class.getName(), entrypoints.getAsJsonArray("main").get(0).getAsString());
        assertEquals(MobfarmingClient.class.getName(), entrypoints.getAsJsonArray("client").get(0).getAsString());
        assertEquals(MobfarmingDataGenerator.class.getName(), entrypoints.getAsJsonArray("fabric-datagen").get(0).getAsString());
        // Only ids in the mod namespace are counted, so vanilla entries in the same registries do
        // not affect the 17.
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM)) {
            assertEquals(17, registry.keySet().stream().filter(id -> id.namespace().equals(Mobfarming.MOD_ID)).count());
        }
        // Looking up by full id confirms that the static fields are the objects registered under
        // those names.
        assertSame(Mobfarming.TIER_3_ATTRACTOR_ITEM, BuiltInRegistries.ITEM.getValue(Identifier.tryParse("mobfarming:tier_3_mob_attractor")));
        assertSame(Mobfarming.AMETHYST_GLASS_BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.tryParse("mobfarming:amethyst_glass")));
        // The datagen entrypoint created exactly one pack on the shared generator.
        assertEquals(1, DATA_GENERATOR.getPacks().size());
    }

    @Test
    void creativeTabListsAttractorsThenGlass() {
        assertEquals("Mob Get Attracted", Mobfarming.MOB_GET_ATTRACTED_TAB.getDisplayName().getString());
        assertSame(Mobfarming.AMETHYST_GLASS_PASSTHROUGH_ITEM, Mobfarming.MOB_GET_ATTRACTED_TAB.getIconItem().getItem());
        // The three tiers come first in order, then the glass items in array order; comparing
        // lists checks order as well as contents.
        List<Item> expected = new ArrayList<>(List.of(Mobfarming.TIER_1_ATTRACTOR_ITEM, Mobfarming.TIER_2_ATTRACTOR_ITEM, Mobfarming.TIER_3_ATTRACTOR_ITEM));
        expected.addAll(List.of(Mobfarming.AMETHYST_GLASS_ITEMS));
        assertEquals(expected, Mobfarming.MOB_GET_ATTRACTED_TAB.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void tooltipsAndNamesComeFromTheLanguageFile() {
        // Expected lines are resolved text, so a missing translation would show up as its raw key
        // instead.
        assertEquals(List.of("Attracts mobs while powered by redstone", "Base range: 64 blocks", "Maximum range: 256 blocks",
                "Right-click with redstone to raise the range, glowstone dust to lower it", "The strongest attractor, reaching far"),
                tooltip(Mobfarming.TIER_3_ATTRACTOR_ITEM));
        assertEquals(List.of("Glass that lets chosen entities through", "Mode: Nether hostiles only", "State: Solid",
                "Right-click with a block to hide the glass behind it", "Sneak and right-click with an empty hand to take it back"),
                tooltip(Mobfarming.AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM));
        // Every registered item's name must resolve; a name still starting with block.mobfarming.
        // means the language file has no entry for that key.
        for (Item item : BuiltInRegistries.ITEM.keySet().stream().map(BuiltInRegistries.ITEM::getValue).toList()) {
            assertFalse(item.getName().getString().startsWith("block.mobfarming."), item.getName().getString());
        }
        // A Turkish default locale lowercases I to a dotless i; the mode's key must not follow it.
        Locale locale = Locale.getDefault();
        // The locale is swapped only for this one assertion and restored in finally, so later
        // tests do not run under tr-TR; index 1 is the mode line.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            assertEquals("Mode: Nether hostiles only", tooltip(Mobfarming.AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM).get(1));
        } finally {
            Locale.setDefault(locale);
        }
    }

    // Attractors.

    @Test
    void attractorOfEachTierFollowsRedstonePowerUntilRemoved() {
        // One attractor per tier, 100 blocks apart along z; the default range doubles per tier,
        // with 16 << i giving 16, 32 and 64.
        Block[] tiers = {Mobfarming.TIER_1_ATTRACTOR_BLOCK, Mobfarming.TIER_2_ATTRACTOR_BLOCK, Mobfarming.TIER_3_ATTRACTOR_BLOCK};
        for (int i = 0; i < tiers.length; i++) {
            this.level.setBlock(new BlockPos(0, 0, 100 * i), tiers[i].defaultBlockState(), Block.UPDATE_ALL);
            assertEquals(16 << i, attractor(new BlockPos(0, 0, 100 * i)).getRange());
        }
        // A redstone block directly above powers the tier 1 attractor at POS; one tick is enough
        // for it to light and join the active set.
        this.level.setBlock(POS.above(), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        this.server.tick();
        assertTrue(this.level.getBlockState(POS).getValue(BlockStateProperties.LIT));
        assertTrue(MobAttractorBlockEntity.getActiveAttractors(this.level).contains(POS));

        // Taking the power away and ticking once unlights it and removes it from the active set.
        this.level.setBlock(POS.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        this.server.tick();
        assertFalse(this.level.getBlockState(POS).getValue(BlockStateProperties.LIT));
        assertFalse(MobAttractorBlockEntity.getActiveAttractors(this.level).contains(POS));

        this.level.setBlock(POS.above(), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        this.server.tick();
        // Breaking a still-active attractor must drop it from the active set at once, with no tick
        // in between.
        this.level.setBlock(POS, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        assertFalse(MobAttractorBlockEntity.getActiveAttractors(this.level).contains(POS));
    }

    @Test
    void livingMobsInTheSphereAreSentToTheCentreEveryTenTicks() {
        // dead has zero health, so it must not be attracted even though it is closer than the
        // zombie.
        poweredAttractor(0);
        Mob zombie = spawn(new Monster(EntityType.ZOMBIE, this.level), 8, 0);
        Mob dead = spawn(new Monster(EntityType.ZOMBIE, this.level), 4, 0);
        dead.setHealth(0.0F);
        // In the corner of the search box, but more than 16 blocks from the centre.
        Mob cornerCow = spawn(new Animal(EntityType.COW, this.level), 12, 12);

        // Nine ticks leave no target; the tenth sends the zombie to the block centre (0.5, 0.5,
        // 0.5) at speed 1.05.
        tick(9);
        assertNull(zombie.getNavigation().getTarget());
        tick(1);
        assertEquals(new Vec3(0.5, 0.5, 0.5), zombie.getNavigation().getTarget());
        assertEquals(1.05, zombie.getNavigation().getSpeedModifier());
        assertNull(dead.getNavigation().getTarget());
        // From (12, 0, 12) to (0.5, 0.5, 0.5) is about 16.27 blocks, just past range 16, so the
        // range check is a sphere, not the box.
        assertNull(cornerCow.getNavigation().getTarget());
    }

    @Test
    void nearestAttractorWinsAndOneWithoutBlockEntityIsDropped() {
        // Attractors at x 0 and 10; the zombie at x 7 is about 3.6 blocks from the second centre
        // and 6.5 from the first, so it must head to (10.5, 0.5, 0.5).
        poweredAttractor(0);
        poweredAttractor(10);
        // A position put in the active set with no attractor block entity behind it; the
        // attraction pass must remove it instead of sending mobs there.
        BlockPos stale = new BlockPos(3, 3, 3);
        MobAttractorBlockEntity.getActiveAttractors(this.level).add(stale);
        Mob zombie = spawn(new Monster(EntityType.ZOMBIE, this.level), 7, 0);
        tick(10);
        assertEquals(new Vec3(10.5, 0.5, 0.5), zombie.getNavigation().getTarget());
        assertFalse(MobAttractorBlockEntity.getActiveAttractors(this.level).contains(stale));
    }

    @Test
    void redstoneRaisesGlowstoneLowersAndEmptyHandShowsTheRange() {
        poweredAttractor(0);
        // A stack of two shows that one item is taken per raise, and the message reports the new
        // range, 16 to 17.
        ItemStack redstone = new ItemStack(Items.REDSTONE, 2);
        assertEquals(InteractionResult.SUCCESS, use(redstone));
        assertEquals("Range raised to 17 blocks", lastMessage());
        assertEquals(1, redstone.getCount());
        ItemStack glowstone = new ItemStack(Items.GLOWSTONE_DUST, 2);
        use(glowstone);
        assertEquals("Range lowered to 16 blocks", lastMessage());
        assertEquals(1, glowstone.getCount());
        use(ItemStack.EMPTY);
        assertEquals("Attractor range: 16 blocks", lastMessage());
        // Stone is neither redstone, glowstone dust nor an empty hand, so the use is not handled
        // and returns PASS.
        assertEquals(InteractionResult.PASS, use(new ItemStack(Items.STONE)));

        // In creative mode the range still rises from 16 to 17, but the stack keeps its one
        // redstone.
        this.player.getAbilities().instabuild = true;
        use(redstone);
        assertEquals(17, attractor(POS).getRange());
        assertEquals(1, redstone.getCount());
    }

    @Test
    void rangeIsRefusedAtItsLimitsWithoutUsingTheItem() {
        poweredAttractor(0);
        // Raises the range through the block entity up to the tier 1 limit of 32 without using
        // items.
        while (attractor(POS).canIncreaseRange()) {
            attractor(POS).increaseRange();
        }
        ItemStack redstone = new ItemStack(Items.REDSTONE, 2);
        // At the maximum the use is refused with a message, and both redstone stay in the stack.
        use(redstone);
        assertEquals("The range is already at its maximum of 32 blocks", lastMessage());
        assertEquals(32, attractor(POS).getRange());
        assertEquals(2, redstone.getCount());

        // Lowers the range straight down to the minimum of 1, then checks that glowstone is
        // refused there and not used.
        while (attractor(POS).canDecreaseRange()) {
            attractor(POS).decreaseRange();
        }
        ItemStack glowstone = new ItemStack(Items.GLOWSTONE_DUST, 2);
        use(glowstone);
        assertEquals("The range is already at its minimum of 1 block", lastMessage());
        assertEquals(1, attractor(POS).getRange());
        assertEquals(2, glowstone.getCount());
    }

    @Test
    void rangeIsSavedAndReadBackWithTierDefaultAndFloorOfOne() {
        // A tier 1 range of 17 is loaded into a tier 3 attractor whose default is 64; the saved
        // value wins over the tier default.
        poweredAttractor(0);
        attractor(POS).increaseRange();
        CompoundTag saved = attractor(POS).saveWithoutMetadata(this.level.registryAccess());
        BlockPos copy = new BlockPos(50, 0, 0);
        this.level.setBlock(copy, Mobfarming.TIER_3_ATTRACTOR_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        attractor(copy).loadWithComponents(new ValueInput(saved));
        assertEquals(17, attractor(copy).getRange());

        // An empty tag has no Range, so the tier 3 default of 64 applies.
        attractor(copy).loadWithComponents(new ValueInput(new CompoundTag()));
        assertEquals(64, attractor(copy).getRange());
        // A saved range of 0 is raised to the floor of 1.
        saved.putInt("Range", 0);
        attractor(copy).loadWithComponents(new ValueInput(saved));
        assertEquals(1, attractor(copy).getRange());
    }

    // Amethyst glass.

    @Test
    void passthroughGlassLetsItsModeThroughAndSolidGlassNothing() {
        // Hostile-only passthrough glass: the zombie's collision shape is empty, yet the outline
        // stays a full block and the glass is not pathfindable.
        Mob zombie = new Monster(EntityType.ZOMBIE, this.level);
        this.level.setBlock(POS, Mobfarming.AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY.defaultBlockState(), Block.UPDATE_ALL);
        BlockState glass = this.level.getBlockState(POS);
        assertTrue(glass.getCollisionShape(this.level, POS, CollisionContext.of(zombie)).isEmpty());
        // A cow does not match hostile-only, so it meets the full block.
        assertSame(Shapes.block(), glass.getCollisionShape(this.level, POS, CollisionContext.of(new Animal(EntityType.COW, this.level))));
        assertSame(Shapes.block(), glass.getShape(this.level, POS, CollisionContext.of(zombie)));
        assertFalse(glass.isPathfindable(PathComputationType.LAND));

        // The non-passthrough variant blocks even a matching zombie.
        this.level.setBlock(POS, Mobfarming.AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY.defaultBlockState(), Block.UPDATE_ALL);
        assertSame(Shapes.block(), this.level.getBlockState(POS).getCollisionShape(this.level, POS, CollisionContext.of(zombie)));
    }

    @Test
    void eachModeMatchesOnlyItsEntities() {
        // A spectator player and a dropped item are matched by no mode; the bare Mob shulker
        // counts as non-player and End, but not hostile.
        Player spectator = new Player(this.level);
        spectator.setSpectator(true);
        Entity item = new ItemEntity(this.level, 0, 0, 0, new ItemStack(Items.STONE));
        Mob zombie = new Monster(EntityType.ZOMBIE, this.level);
        Mob cow = new Animal(EntityType.COW, this.level);
        Mob blaze = new Monster(EntityType.BLAZE, this.level);
        Mob enderman = new Monster(EntityType.ENDERMAN, this.level);
        Mob shulker = new Mob(EntityType.SHULKER, this.level);
        // The set of entities each mode should match. Every mode is checked against all eight
        // entities, so a mode also fails if it lets in anything outside its set.
        Map<AmethystGlassMode, Set<Entity>> passing = Map.of(
                AmethystGlassMode.PLAYER, Set.of(this.player),
                AmethystGlassMode.NON_PLAYER, Set.of(zombie, cow, blaze, enderman, shulker),
                AmethystGlassMode.ANIMAL_ONLY, Set.of(cow),
                AmethystGlassMode.HOSTILE_ONLY, Set.of(zombie, blaze, enderman),
                AmethystGlassMode.NETHER_HOSTILE_ONLY, Set.of(blaze),
                AmethystGlassMode.END_ONLY, Set.of(enderman, shulker));
        // The message names the mode and entity type, so a failure shows which pair went wrong.
        for (AmethystGlassMode mode : AmethystGlassMode.values()) {
            for (Entity entity : List.of(this.player, spectator, item, zombie, cow, blaze, enderman, shulker)) {
                assertEquals(passing.get(mode).contains(entity), mode.matches(entity), mode + " " + entity.getType());
            }
        }
    }

    @Test
    void blockItemBecomesCamouflageAndSneakingTakesItBack() {
        // Inserting stone takes one from a stack of two, sets CAMOUFLAGED, makes the glass render
        // INVISIBLE and makes it opaque to light: dampening 15 and no skylight passing down.
        this.level.setBlock(POS, Mobfarming.AMETHYST_GLASS_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack stone = new ItemStack(Items.STONE, 2);
        assertEquals(InteractionResult.SUCCESS, use(stone));
        assertEquals("Camouflage block inserted.", lastMessage());
        assertEquals(1, stone.getCount());
        BlockState camouflaged = this.level.getBlockState(POS);
        assertTrue(camouflaged.getValue(AmethystGlassBlock.CAMOUFLAGED));
        assertEquals(RenderShape.INVISIBLE, camouflaged.getRenderShape());
        assertEquals(15, camouflaged.getLightDampening());
        assertFalse(camouflaged.propagatesSkylightDown());

        // Sneaking with an empty hand puts the stone in the first inventory slot and clears
        // CAMOUFLAGED.
        this.player.setShiftKeyDown(true);
        use(ItemStack.EMPTY);
        assertEquals("Camouflage block removed.", lastMessage());
        assertTrue(this.player.getInventory().getNonEquipmentItems().get(0).is(Items.STONE));
        assertFalse(this.level.getBlockState(POS).getValue(AmethystGlassBlock.CAMOUFLAGED));
    }

    @Test
    void camouflageIsRefusedWhenSetOrNotABlockAndGlassPasses() {
        this.level.setBlock(POS, Mobfarming.AMETHYST_GLASS_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        // With no camouflage inside, the sneaking take-back is refused with a message.
        this.player.setShiftKeyDown(true);
        use(ItemStack.EMPTY);
        assertEquals("This glass holds no camouflage block.", lastMessage());
        this.player.setShiftKeyDown(false);

        // After one stone is inserted, a second is refused and the stack of two is kept whole.
        use(new ItemStack(Items.STONE));
        ItemStack second = new ItemStack(Items.STONE, 2);
        use(second);
        assertEquals("This glass already holds a camouflage block.", lastMessage());
        assertEquals(2, second.getCount());
        // Dust is not a block; the use is refused by message but still returns SUCCESS, and the
        // dust is kept.
        ItemStack dust = new ItemStack(Items.GLOWSTONE_DUST);
        assertEquals(InteractionResult.SUCCESS, use(dust));
        assertEquals("Only blocks can be used as camouflage.", lastMessage());
        assertEquals(1, dust.getCount());

        // With the glass's own item the handler returns PASS and adds no message, so the message
        // count stays the same.
        int messages = this.player.getSystemMessages().size();
        assertEquals(InteractionResult.PASS, use(new ItemStack(Mobfarming.AMETHYST_GLASS_PASSTHROUGH_ITEM)));
        assertEquals(messages, this.player.getSystemMessages().size());
    }

    @Test
    void fullInventoryDropsTheCamouflageAboveTheGlass() {
        this.level.setBlock(POS, Mobfarming.AMETHYST_GLASS_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        use(new ItemStack(Items.STONE));
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            this.player.getInventory().add(new ItemStack(Items.REDSTONE));
        }
        this.player.setShiftKeyDown(true);
        use(ItemStack.EMPTY);
        // The search box is the block space just above the glass, from (0, 1, 0) to (1, 2, 1); the
        // stone must be the only item entity there.
        List<ItemEntity> dropped = this.level.getEntitiesOfClass(ItemEntity.class, new AABB(0, 1, 0, 1, 2, 1), entity -> true);
        assertEquals(1, dropped.size());
        assertTrue(dropped.get(0).getItem().is(Items.STONE));
    }

    @Test
    void camouflageIsSavedAndSentToTheClient() {
        // insertCamouflage is called directly on the server glass; the packet tag, loaded into a
        // fresh client glass, must rebuild both the item and its default block state.
        this.level.setBlock(POS, Mobfarming.AMETHYST_GLASS_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        glass(this.level).insertCamouflage(new ItemStack(Items.STONE));
        var packet = assertInstanceOf(ClientboundBlockEntityDataPacket.class, glass(this.level).getUpdatePacket());
        ClientLevel client = clientGlass();
        glass(client).loadWithComponents(new ValueInput(packet.getTag()));
        assertSame(Blocks.STONE.defaultBlockState(), glass(client).getCamouflageState());
        assertTrue(glass(client).getCamouflageItem().is(Items.STONE));

        // A tag whose CamouflageItem is glowstone dust, not a block, loads as no camouflage with
        // an air state.
        CompoundTag notABlock = new CompoundTag();
        new ValueOutput(notABlock).store("CamouflageItem", ItemStack.OPTIONAL_CODEC, new ItemStack(Items.GLOWSTONE_DUST));
        glass(client).loadWithComponents(new ValueInput(notABlock));
        assertFalse(glass(client).hasCamouflage());
        assertTrue(glass(client).getCamouflageState().isAir());
    }

    @Test
    void registeredRendererSubmitsTheCamouflageOnlyWhenSet() {
        // Glass with no camouflage submits nothing.
        ClientLevel client = clientGlass();
        var renderer = assertInstanceOf(AmethystGlassBlockEntityRenderer.class,
                BlockEntityRendererRegistry.get(Mobfarming.AMETHYST_GLASS_BLOCK_ENTITY_TYPE).create(null));
        assertEquals(List.of(), render(renderer, glass(client)));

        // With stone inside, exactly one block is submitted at POS, carrying the client level's
        // biome and light engine.
        glass(client).insertCamouflage(new ItemStack(Items.STONE));
        List<MovingBlockRenderState> submitted = render(renderer, glass(client));
        assertEquals(1, submitted.size());
        assertSame(Blocks.STONE.defaultBlockState(), submitted.get(0).blockState);
        assertEquals(POS, submitted.get(0).blockPos);
        assertEquals(client.getBiome(POS), submitted.get(0).biome);
        assertSame(client.getLightEngine(), submitted.get(0).lightEngine);
    }

    /**
     * On the client neither glass nor attractor changes: the use is only reported as handled.
     */
    @Test
    void clientUsesOnlyReportSuccess() {
        ClientLevel client = clientGlass();
        BlockPos attractorPos = new BlockPos(5, 0, 0);
        client.setBlock(attractorPos, Mobfarming.TIER_1_ATTRACTOR_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack stone = new ItemStack(Items.STONE, 2);
        ItemStack redstone = new ItemStack(Items.REDSTONE, 2);
        // Both uses return SUCCESS, yet neither stack shrinks from 2, the range stays at 16 and no
        // message is sent.
        assertEquals(InteractionResult.SUCCESS, use(client, POS, stone));
        assertEquals(InteractionResult.SUCCESS, use(client, attractorPos, redstone));
        assertFalse(glass(client).hasCamouflage());
        assertEquals(16, ((MobAttractorBlockEntity) client.getBlockEntity(attractorPos)).getRange());
        assertEquals(2, stone.getCount());
        assertEquals(2, redstone.getCount());
        assertNull(lastMessage());
    }

    /**
     * A tier 1 attractor at (x, 0, 0) with a redstone block directly below; it turns active only
     * after the next server tick.
     */
    private void poweredAttractor(int x) {
        BlockPos pos = new BlockPos(x, 0, 0);
        this.level.setBlock(pos, Mobfarming.TIER_1_ATTRACTOR_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        this.level.setBlock(pos.offset(0, -1, 0), Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Casts without a check, so any other block entity at pos throws ClassCastException.
     */
    private MobAttractorBlockEntity attractor(BlockPos pos) {
        return (MobAttractorBlockEntity) this.level.getBlockEntity(pos);
    }

    private Mob spawn(Mob mob, double x, double z) {
        mob.setPos(x, 0, z);
        this.level.addFreshEntity(mob);
        return mob;
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            this.server.tick();
        }
    }

    private InteractionResult use(ItemStack held) {
        return use(this.level, POS, held);
    }

    /**
     * A right-click on the block, fired as the game fires it.
     */
    private InteractionResult use(Level level, BlockPos pos, ItemStack held) {
        // The tests check counts on the stack they passed in, such as 2 to 1 after a raise, so
        // they rely on the player holding that same stack.
        this.player.setItemInHand(InteractionHand.MAIN_HAND, held);
        return UseBlockCallback.EVENT.invoker().interact(this.player, level, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /**
     * Returns null when no message was ever sent, which the client-use test checks.
     */
    private String lastMessage() {
        var messages = this.player.getSystemMessages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getString();
    }

    /**
     * A new ClientLevel with passthrough glass at POS; its block entity starts with no camouflage.
     */
    private static ClientLevel clientGlass() {
        ClientLevel client = new ClientLevel();
        client.setBlock(POS, Mobfarming.AMETHYST_GLASS_PASSTHROUGH.defaultBlockState(), Block.UPDATE_ALL);
        return client;
    }

    private static AmethystGlassBlockEntity glass(Level level) {
        return (AmethystGlassBlockEntity) level.getBlockEntity(POS);
    }

    /**
     * Runs one extract-then-submit pass; the collector only records each submitted block, with a
     * fresh PoseStack and null for the other arguments.
     */
    private static List<MovingBlockRenderState> render(AmethystGlassBlockEntityRenderer renderer, AmethystGlassBlockEntity glass) {
        AmethystGlassRenderState state = renderer.createRenderState();
        renderer.extractRenderState(glass, state, 0.0F, null, null);
        List<MovingBlockRenderState> submitted = new ArrayList<>();
        renderer.submit(state, new PoseStack(), (poseStack, block) -> submitted.add(block), null);
        return submitted;
    }

    /**
     * Collects tooltip lines as plain strings from a fresh stack of the item; the other arguments
     * are null.
     */
    private static List<String> tooltip(Item item) {
        List<String> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), null, null, line -> lines.add(line.getString()), null);
        return lines;
    }
}
