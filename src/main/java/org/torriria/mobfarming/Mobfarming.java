/*
 * Creates the mod's content and registers it, then wires up two server-side behaviours. Static
 * fields build three tiered attractor blocks and fourteen amethyst glass blocks, each with a
 * matching block item, plus a creative tab and two block entity types. onInitialize registers the
 * blocks and items, runs MobAttractorManager.tickWorld on every server level at the end of each
 * tick, and installs one block-use callback. With that callback, a player can store a held block
 * as camouflage in an amethyst glass block and take it back by sneaking with an empty hand, and
 * can change an attractor's range with redstone or glowstone dust. The static fields depend on
 * textual declaration order, because each block must exist before its item, array entry or block
 * entity type refers to it.
 */
package org.torriria.mobfarming;

import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.torriria.mobfarming.amethyst.AmethystGlassBlock;
import org.torriria.mobfarming.amethyst.AmethystGlassBlockEntity;
import org.torriria.mobfarming.amethyst.AmethystGlassMode;
import org.torriria.mobfarming.amethyst.AmethystGlassPassState;
import org.torriria.mobfarming.attractor.MobAttractorBlock;
import org.torriria.mobfarming.attractor.MobAttractorBlockEntity;
import org.torriria.mobfarming.attractor.MobAttractorManager;
import org.torriria.mobfarming.attractor.MobAttractorTier;
import org.torriria.mobfarming.item.AmethystGlassBlockItem;
import org.torriria.mobfarming.item.MobAttractorBlockItem;

/**
 * Fabric calls onInitialize once through ModInitializer, and every static field below has already
 * been initialized by then, when the class was first loaded.
 */
public class Mobfarming implements ModInitializer {
    /**
     * Namespace for every identifier built by id(), so the path "tier_1_mob_attractor" becomes
     * "mobfarming:tier_1_mob_attractor".
     */
    public static final String MOD_ID = "mobfarming";

    /**
     * The attractor blocks vary only in tier, map colour and hardness, which rises from 3.5 to 4.0
     * to 4.5. blockProperties attaches a block key built from the path before the block
     * constructor runs.
     */
    public static final MobAttractorBlock TIER_1_ATTRACTOR_BLOCK = new MobAttractorBlock(
            MobAttractorTier.TIER_1,
            blockProperties("tier_1_mob_attractor", BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(3.5f))
    );
    public static final MobAttractorBlock TIER_2_ATTRACTOR_BLOCK = new MobAttractorBlock(
            MobAttractorTier.TIER_2,
            blockProperties("tier_2_mob_attractor", BlockBehaviour.Properties.of().mapColor(MapColor.EMERALD).strength(4.0f))
    );
    public static final MobAttractorBlock TIER_3_ATTRACTOR_BLOCK = new MobAttractorBlock(
            MobAttractorTier.TIER_3,
            blockProperties("tier_3_mob_attractor", BlockBehaviour.Properties.of().mapColor(MapColor.DIAMOND).strength(4.5f))
    );
    /**
     * Each glass block pairs a filter mode with a pass state. createAmethystGlassBlock adds the
     * shared hardness and noOcclusion, and the colour argument only sets the map colour.
     */
    public static final AmethystGlassBlock AMETHYST_GLASS_PASSTHROUGH = createAmethystGlassBlock(
            "amethyst_glass_passthrough",
            AmethystGlassMode.NON_PLAYER,
            AmethystGlassPassState.PASSTHROUGH,
            MapColor.COLOR_PURPLE
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_NON_PASSTHROUGH = createAmethystGlassBlock(
            "amethyst_glass_non_passthrough",
            AmethystGlassMode.NON_PLAYER,
            AmethystGlassPassState.NON_PASSTHROUGH,
            MapColor.COLOR_LIGHT_GRAY
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_PASSTHROUGH_PLAYER = createAmethystGlassBlock(
            "amethyst_glass_passthrough_player",
            AmethystGlassMode.PLAYER,
            AmethystGlassPassState.PASSTHROUGH,
            MapColor.COLOR_RED
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_PASSTHROUGH_NON_PLAYER = createAmethystGlassBlock(
            "amethyst_glass_passthrough_non_player",
            AmethystGlassMode.NON_PLAYER,
            AmethystGlassPassState.PASSTHROUGH,
            MapColor.COLOR_LIGHT_BLUE
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_PASSTHROUGH_ANIMAL_ONLY = createAmethystGlassBlock(
            "amethyst_glass_passthrough_animal_only",
            AmethystGlassMode.ANIMAL_ONLY,
            AmethystGlassPassState.PASSTHROUGH,
            MapColor.COLOR_LIGHT_GREEN
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY = createAmethystGlassBlock(
            "amethyst_glass_passthrough_hostile_only",
            AmethystGlassMode.HOSTILE_ONLY,
            AmethystGlassPassState.PASSTHROUGH,
            MapColor.COLOR_ORANGE
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_PASSTHROUGH_NETHER_HOSTILE_ONLY = createAmethystGlassBlock(
            "amethyst_glass_passthrough_nether_hostile_only",
            AmethystGlassMode.NETHER_HOSTILE_ONLY,
            AmethystGlassPassState.PASSTHROUGH,
            MapColor.NETHER
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_PASSTHROUGH_END_ONLY = createAmethystGlassBlock(
            "amethyst_glass_passthrough_end_only",
            AmethystGlassMode.END_ONLY,
            AmethystGlassPassState.PASSTHROUGH,
            MapColor.COLOR_MAGENTA
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_NON_PASSTHROUGH_PLAYER = createAmethystGlassBlock(
            "amethyst_glass_non_passthrough_player",
            AmethystGlassMode.PLAYER,
            AmethystGlassPassState.NON_PASSTHROUGH,
            MapColor.COLOR_RED
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_NON_PASSTHROUGH_NON_PLAYER = createAmethystGlassBlock(
            "amethyst_glass_non_passthrough_non_player",
            AmethystGlassMode.NON_PLAYER,
            AmethystGlassPassState.NON_PASSTHROUGH,
            MapColor.COLOR_LIGHT_BLUE
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_NON_PASSTHROUGH_ANIMAL_ONLY = createAmethystGlassBlock(
            "amethyst_glass_non_passthrough_animal_only",
            AmethystGlassMode.ANIMAL_ONLY,
            AmethystGlassPassState.NON_PASSTHROUGH,
            MapColor.COLOR_LIGHT_GREEN
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY = createAmethystGlassBlock(
            "amethyst_glass_non_passthrough_hostile_only",
            AmethystGlassMode.HOSTILE_ONLY,
            AmethystGlassPassState.NON_PASSTHROUGH,
            MapColor.COLOR_ORANGE
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY = createAmethystGlassBlock(
            "amethyst_glass_non_passthrough_nether_hostile_only",
            AmethystGlassMode.NETHER_HOSTILE_ONLY,
            AmethystGlassPassState.NON_PASSTHROUGH,
            MapColor.NETHER
    );
    public static final AmethystGlassBlock AMETHYST_GLASS_NON_PASSTHROUGH_END_ONLY = createAmethystGlassBlock(
            "amethyst_glass_non_passthrough_end_only",
            AmethystGlassMode.END_ONLY,
            AmethystGlassPassState.NON_PASSTHROUGH,
            MapColor.COLOR_MAGENTA
    );
    /**
     * Every block in this array is a valid holder for the amethyst glass block entity type. The
     * array must be declared after all fourteen block fields, because Java initializes static
     * fields in textual order and an earlier array would capture null entries.
     */
    public static final AmethystGlassBlock[] AMETHYST_GLASS_BLOCKS = new AmethystGlassBlock[] {
            AMETHYST_GLASS_PASSTHROUGH,
            AMETHYST_GLASS_NON_PASSTHROUGH,
            AMETHYST_GLASS_PASSTHROUGH_PLAYER,
            AMETHYST_GLASS_PASSTHROUGH_NON_PLAYER,
            AMETHYST_GLASS_PASSTHROUGH_ANIMAL_ONLY,
            AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY,
            AMETHYST_GLASS_PASSTHROUGH_NETHER_HOSTILE_ONLY,
            AMETHYST_GLASS_PASSTHROUGH_END_ONLY,
            AMETHYST_GLASS_NON_PASSTHROUGH_PLAYER,
            AMETHYST_GLASS_NON_PASSTHROUGH_NON_PLAYER,
            AMETHYST_GLASS_NON_PASSTHROUGH_ANIMAL_ONLY,
            AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY,
            AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY,
            AMETHYST_GLASS_NON_PASSTHROUGH_END_ONLY
    };

    /**
     * Item fields come after the block fields because each item constructor takes its block.
     * useBlockDescriptionPrefix makes the item use the block-style description prefix for its
     * name.
     */
    public static final Item TIER_1_ATTRACTOR_ITEM = new MobAttractorBlockItem(
            TIER_1_ATTRACTOR_BLOCK,
            MobAttractorTier.TIER_1,
            itemProperties("tier_1_mob_attractor", new Item.Properties().useBlockDescriptionPrefix())
    );
    public static final Item TIER_2_ATTRACTOR_ITEM = new MobAttractorBlockItem(
            TIER_2_ATTRACTOR_BLOCK,
            MobAttractorTier.TIER_2,
            itemProperties("tier_2_mob_attractor", new Item.Properties().useBlockDescriptionPrefix())
    );
    public static final Item TIER_3_ATTRACTOR_ITEM = new MobAttractorBlockItem(
            TIER_3_ATTRACTOR_BLOCK,
            MobAttractorTier.TIER_3,
            itemProperties("tier_3_mob_attractor", new Item.Properties().useBlockDescriptionPrefix())
    );
    /**
     * Each glass item is built with the same path as its block, so the item and the block share
     * one identifier.
     */
    public static final Item AMETHYST_GLASS_PASSTHROUGH_ITEM = createAmethystGlassItem("amethyst_glass_passthrough", AMETHYST_GLASS_PASSTHROUGH);
    public static final Item AMETHYST_GLASS_NON_PASSTHROUGH_ITEM = createAmethystGlassItem("amethyst_glass_non_passthrough", AMETHYST_GLASS_NON_PASSTHROUGH);
    public static final Item AMETHYST_GLASS_PASSTHROUGH_PLAYER_ITEM = createAmethystGlassItem("amethyst_glass_passthrough_player", AMETHYST_GLASS_PASSTHROUGH_PLAYER);
    public static final Item AMETHYST_GLASS_PASSTHROUGH_NON_PLAYER_ITEM = createAmethystGlassItem("amethyst_glass_passthrough_non_player", AMETHYST_GLASS_PASSTHROUGH_NON_PLAYER);
    public static final Item AMETHYST_GLASS_PASSTHROUGH_ANIMAL_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_passthrough_animal_only", AMETHYST_GLASS_PASSTHROUGH_ANIMAL_ONLY);
    public static final Item AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_passthrough_hostile_only", AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY);
    public static final Item AMETHYST_GLASS_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_passthrough_nether_hostile_only", AMETHYST_GLASS_PASSTHROUGH_NETHER_HOSTILE_ONLY);
    public static final Item AMETHYST_GLASS_PASSTHROUGH_END_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_passthrough_end_only", AMETHYST_GLASS_PASSTHROUGH_END_ONLY);
    public static final Item AMETHYST_GLASS_NON_PASSTHROUGH_PLAYER_ITEM = createAmethystGlassItem("amethyst_glass_non_passthrough_player", AMETHYST_GLASS_NON_PASSTHROUGH_PLAYER);
    public static final Item AMETHYST_GLASS_NON_PASSTHROUGH_NON_PLAYER_ITEM = createAmethystGlassItem("amethyst_glass_non_passthrough_non_player", AMETHYST_GLASS_NON_PASSTHROUGH_NON_PLAYER);
    public static final Item AMETHYST_GLASS_NON_PASSTHROUGH_ANIMAL_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_non_passthrough_animal_only", AMETHYST_GLASS_NON_PASSTHROUGH_ANIMAL_ONLY);
    public static final Item AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_non_passthrough_hostile_only", AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY);
    public static final Item AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_non_passthrough_nether_hostile_only", AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY);
    public static final Item AMETHYST_GLASS_NON_PASSTHROUGH_END_ONLY_ITEM = createAmethystGlassItem("amethyst_glass_non_passthrough_end_only", AMETHYST_GLASS_NON_PASSTHROUGH_END_ONLY);
    /**
     * This order sets the order of glass items in the creative tab, and the array is also the
     * lookup list for isAmethystGlassItem. A glass item missing from it would be treated as an
     * ordinary block item and could be inserted as camouflage.
     */
    public static final Item[] AMETHYST_GLASS_ITEMS = new Item[] {
            AMETHYST_GLASS_PASSTHROUGH_ITEM,
            AMETHYST_GLASS_NON_PASSTHROUGH_ITEM,
            AMETHYST_GLASS_PASSTHROUGH_PLAYER_ITEM,
            AMETHYST_GLASS_PASSTHROUGH_NON_PLAYER_ITEM,
            AMETHYST_GLASS_PASSTHROUGH_ANIMAL_ONLY_ITEM,
            AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY_ITEM,
            AMETHYST_GLASS_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM,
            AMETHYST_GLASS_PASSTHROUGH_END_ONLY_ITEM,
            AMETHYST_GLASS_NON_PASSTHROUGH_PLAYER_ITEM,
            AMETHYST_GLASS_NON_PASSTHROUGH_NON_PLAYER_ITEM,
            AMETHYST_GLASS_NON_PASSTHROUGH_ANIMAL_ONLY_ITEM,
            AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY_ITEM,
            AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM,
            AMETHYST_GLASS_NON_PASSTHROUGH_END_ONLY_ITEM
    };

    /**
     * The tab is registered as soon as the class loads, not in onInitialize. It sits in the top
     * row at column 0, and its icon is built lazily through the supplier. Each time displayItems
     * runs it lists the three attractors in tier order, then the glass items in array order.
     */
    public static final CreativeModeTab MOB_GET_ATTRACTED_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            id("mob_get_attracted"),
            CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.mobfarming.mob_get_attracted"))
                    .icon(() -> new ItemStack(AMETHYST_GLASS_PASSTHROUGH_ITEM))
                    .displayItems((params, output) -> {
                        output.accept(TIER_1_ATTRACTOR_ITEM);
                        output.accept(TIER_2_ATTRACTOR_ITEM);
                        output.accept(TIER_3_ATTRACTOR_ITEM);
                        for (Item item : AMETHYST_GLASS_ITEMS) {
                            output.accept(item);
                        }
                    })
                    .build()
    );

    /**
     * One block entity type serves all three attractor blocks. The factory reads the tier from the
     * block of the state it is given.
     */
    public static final BlockEntityType<MobAttractorBlockEntity> MOB_ATTRACTOR_BLOCK_ENTITY_TYPE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            id("mob_attractor"),
            FabricBlockEntityTypeBuilder.create(
                    (pos, state) -> {
                        // The tier is chosen by block identity: a tier 2 state gives TIER_2 and a
                        // tier 3 state gives TIER_3. Any other state, including tier 1, falls
                        // through to TIER_1.
                        if (state.getBlock() == TIER_2_ATTRACTOR_BLOCK) {
                            return new MobAttractorBlockEntity(pos, state, MobAttractorTier.TIER_2);
                        }
                        if (state.getBlock() == TIER_3_ATTRACTOR_BLOCK) {
                            return new MobAttractorBlockEntity(pos, state, MobAttractorTier.TIER_3);
                        }
                        return new MobAttractorBlockEntity(pos, state, MobAttractorTier.TIER_1);
                    },
                    TIER_1_ATTRACTOR_BLOCK,
                    TIER_2_ATTRACTOR_BLOCK,
                    TIER_3_ATTRACTOR_BLOCK
            ).build()
    );

    /**
     * The glass block entity constructor reference receives only the position and the state, and
     * the type accepts every block in AMETHYST_GLASS_BLOCKS.
     */
    public static final BlockEntityType<AmethystGlassBlockEntity> AMETHYST_GLASS_BLOCK_ENTITY_TYPE = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            id("amethyst_glass"),
            FabricBlockEntityTypeBuilder.create(
                    AmethystGlassBlockEntity::new,
                    AMETHYST_GLASS_BLOCKS
            ).build()
    );

    @Override
    public void onInitialize() {
        // Registers blocks first, then items. The tab and both block entity types were already
        // registered during static initialization.
        registerContent();
        // After every server tick, each level the server holds is passed to
        // MobAttractorManager.tickWorld, in the order getAllLevels returns them.
        ServerTickEvents.END_SERVER_TICK.register(new ServerTickEvents.EndTick() {
            @Override
            public void onEndTick(MinecraftServer server) {
                for (ServerLevel level : server.getAllLevels()) {
                    MobAttractorManager.tickWorld(level);
                }
            }
        });
        // One callback serves both custom block entity kinds. Returning SUCCESS stops further
        // handling of the click, while PASS lets normal use continue, such as placing the held
        // block.
        UseBlockCallback.EVENT.register(new UseBlockCallback() {
            @Override
            public InteractionResult interact(Player player, Level world, InteractionHand hand, BlockHitResult hitResult) {
                // Glass is checked first. Its branches return early when they act. Cases they
                // don't claim, such as an empty hand without sneaking or a failed insert, fall
                // through to the attractor check and then to PASS.
                if (world.getBlockEntity(hitResult.getBlockPos()) instanceof AmethystGlassBlockEntity amethystGlass) {
                    // On the client the click is reported as handled without touching any state,
                    // so camouflage and inventory changes happen only in the server-side pass.
                    if (world.isClientSide()) {
                        return InteractionResult.SUCCESS;
                    }

                    ItemStack heldStack = player.getItemInHand(hand);
                    // Sneaking with an empty hand is the removal gesture. It is tested before the
                    // held-item branches, because with an empty stack those branches would simply
                    // fall through.
                    if (player.isShiftKeyDown() && heldStack.isEmpty()) {
                        ItemStack removed = amethystGlass.removeCamouflage();
                        // An empty result means nothing was stored, so the player gets a message
                        // and no item is handed out.
                        if (removed.isEmpty()) {
                            player.sendSystemMessage(Component.translatable("message.mobfarming.amethyst.no_block"));
                            return InteractionResult.SUCCESS;
                        }

                        // If the inventory cannot take the removed stack, the stack is dropped
                        // into the world one block above the glass.
                        if (!player.getInventory().add(removed)) {
                            Block.popResource(world, hitResult.getBlockPos().above(), removed);
                        }
                        player.sendSystemMessage(Component.translatable("message.mobfarming.amethyst.removed"));
                        return InteractionResult.SUCCESS;
                    }

                    // Only block items can become camouflage. Any other non-empty item gets the
                    // block_only message below.
                    if (heldStack.getItem() instanceof BlockItem) {
                        // PASS lets a player place glass against glass instead of storing glass
                        // inside it.
                        if (isAmethystGlassItem(heldStack.getItem())) {
                            return InteractionResult.PASS;
                        }

                        // A glass block holds only one camouflage at a time, so a second insert is
                        // refused until the first is removed.
                        if (amethystGlass.hasCamouflage()) {
                            player.sendSystemMessage(Component.translatable("message.mobfarming.amethyst.already_set"));
                            return InteractionResult.SUCCESS;
                        }

                        // One item is taken from the stack only after insertCamouflage reports
                        // success. If it returns false, nothing is consumed and the click falls
                        // through to PASS.
                        if (amethystGlass.insertCamouflage(heldStack)) {
                            consumeOne(player, heldStack);
                            player.sendSystemMessage(Component.translatable("message.mobfarming.amethyst.inserted"));
                            return InteractionResult.SUCCESS;
                        }
                    } else if (!heldStack.isEmpty()) {
                        // A non-block item gets a message and the click is marked handled, so it
                        // goes no further.
                        player.sendSystemMessage(Component.translatable("message.mobfarming.amethyst.block_only"));
                        return InteractionResult.SUCCESS;
                    }
                }

                // Attractor handling follows the glass pattern: the client reports success, and
                // the server acts on the held item.
                if (world.getBlockEntity(hitResult.getBlockPos()) instanceof MobAttractorBlockEntity attractor) {
                    if (world.isClientSide()) {
                        return InteractionResult.SUCCESS;
                    }

                    ItemStack heldStack = player.getItemInHand(hand);
                    // Redstone raises the range by one step per click. The limit is checked first,
                    // so a click at the maximum costs nothing and only reports getMaxRange.
                    if (heldStack.is(Items.REDSTONE)) {
                        if (!attractor.canIncreaseRange()) {
                            player.sendSystemMessage(Component.translatable("message.mobfarming.range_max", attractor.getMaxRange()));
                            return InteractionResult.SUCCESS;
                        }

                        // increaseRange returns the new value, which is shown to the player. The
                        // item is consumed only after the range has changed.
                        int updatedRange = attractor.increaseRange();
                        consumeOne(player, heldStack);
                        sendRangeMessage(player, "message.mobfarming.range_increased", updatedRange);
                        // Passing the same state as old and new with UPDATE_ALL sends the changed
                        // block entity data to clients without changing the block itself.
                        world.sendBlockUpdated(hitResult.getBlockPos(), world.getBlockState(hitResult.getBlockPos()), world.getBlockState(hitResult.getBlockPos()), Block.UPDATE_ALL);
                        return InteractionResult.SUCCESS;
                    }

                    // Glowstone dust lowers the range in the same check-then-consume order. At the
                    // minimum, the message carries no number.
                    if (heldStack.is(Items.GLOWSTONE_DUST)) {
                        if (!attractor.canDecreaseRange()) {
                            player.sendSystemMessage(Component.translatable("message.mobfarming.range_min"));
                            return InteractionResult.SUCCESS;
                        }

                        int updatedRange = attractor.decreaseRange();
                        consumeOne(player, heldStack);
                        sendRangeMessage(player, "message.mobfarming.range_decreased", updatedRange);
                        world.sendBlockUpdated(hitResult.getBlockPos(), world.getBlockState(hitResult.getBlockPos()), world.getBlockState(hitResult.getBlockPos()), Block.UPDATE_ALL);
                        return InteractionResult.SUCCESS;
                    }

                    // An empty hand only reports the current range. Any other item falls through
                    // to PASS so its normal use goes ahead.
                    if (heldStack.isEmpty()) {
                        sendRangeMessage(player, "message.mobfarming.range_current", attractor.getRange());
                        return InteractionResult.SUCCESS;
                    }
                }

                // Reached when neither block entity matched or no branch claimed the click.
                return InteractionResult.PASS;
            }
        });
    }

    /**
     * Compares by reference against the fourteen glass items, so only those exact instances match.
     * A linear scan over fourteen entries is enough.
     */
    private static boolean isAmethystGlassItem(Item item) {
        return Arrays.stream(AMETHYST_GLASS_ITEMS).anyMatch(it -> it == item);
    }

    /**
     * Players with instabuild, such as in creative mode, keep their items. For everyone else the
     * held stack shrinks by one, and a stack of count 1 becomes empty.
     */
    private static void consumeOne(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }

    /**
     * Passes the range as the translation argument. For example, the key
     * "message.mobfarming.range_current" with 8 fills the message's first placeholder with 8.
     */
    private static void sendRangeMessage(Player player, String key, int range) {
        player.sendSystemMessage(Component.translatable(key, range));
    }

    /**
     * Each path here must match the path given to blockProperties or itemProperties when the
     * object was built, because the properties already carry that key. Blocks are registered
     * before items.
     */
    private static void registerContent() {
        registerBlock("tier_1_mob_attractor", TIER_1_ATTRACTOR_BLOCK);
        registerBlock("tier_2_mob_attractor", TIER_2_ATTRACTOR_BLOCK);
        registerBlock("tier_3_mob_attractor", TIER_3_ATTRACTOR_BLOCK);
        registerBlock("amethyst_glass_passthrough", AMETHYST_GLASS_PASSTHROUGH);
        registerBlock("amethyst_glass_non_passthrough", AMETHYST_GLASS_NON_PASSTHROUGH);
        registerBlock("amethyst_glass_passthrough_player", AMETHYST_GLASS_PASSTHROUGH_PLAYER);
        registerBlock("amethyst_glass_passthrough_non_player", AMETHYST_GLASS_PASSTHROUGH_NON_PLAYER);
        registerBlock("amethyst_glass_passthrough_animal_only", AMETHYST_GLASS_PASSTHROUGH_ANIMAL_ONLY);
        registerBlock("amethyst_glass_passthrough_hostile_only", AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY);
        registerBlock("amethyst_glass_passthrough_nether_hostile_only", AMETHYST_GLASS_PASSTHROUGH_NETHER_HOSTILE_ONLY);
        registerBlock("amethyst_glass_passthrough_end_only", AMETHYST_GLASS_PASSTHROUGH_END_ONLY);
        registerBlock("amethyst_glass_non_passthrough_player", AMETHYST_GLASS_NON_PASSTHROUGH_PLAYER);
        registerBlock("amethyst_glass_non_passthrough_non_player", AMETHYST_GLASS_NON_PASSTHROUGH_NON_PLAYER);
        registerBlock("amethyst_glass_non_passthrough_animal_only", AMETHYST_GLASS_NON_PASSTHROUGH_ANIMAL_ONLY);
        registerBlock("amethyst_glass_non_passthrough_hostile_only", AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY);
        registerBlock("amethyst_glass_non_passthrough_nether_hostile_only", AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY);
        registerBlock("amethyst_glass_non_passthrough_end_only", AMETHYST_GLASS_NON_PASSTHROUGH_END_ONLY);

        registerItem("tier_1_mob_attractor", TIER_1_ATTRACTOR_ITEM);
        registerItem("tier_2_mob_attractor", TIER_2_ATTRACTOR_ITEM);
        registerItem("tier_3_mob_attractor", TIER_3_ATTRACTOR_ITEM);
        registerItem("amethyst_glass_passthrough", AMETHYST_GLASS_PASSTHROUGH_ITEM);
        registerItem("amethyst_glass_non_passthrough", AMETHYST_GLASS_NON_PASSTHROUGH_ITEM);
        registerItem("amethyst_glass_passthrough_player", AMETHYST_GLASS_PASSTHROUGH_PLAYER_ITEM);
        registerItem("amethyst_glass_passthrough_non_player", AMETHYST_GLASS_PASSTHROUGH_NON_PLAYER_ITEM);
        registerItem("amethyst_glass_passthrough_animal_only", AMETHYST_GLASS_PASSTHROUGH_ANIMAL_ONLY_ITEM);
        registerItem("amethyst_glass_passthrough_hostile_only", AMETHYST_GLASS_PASSTHROUGH_HOSTILE_ONLY_ITEM);
        registerItem("amethyst_glass_passthrough_nether_hostile_only", AMETHYST_GLASS_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM);
        registerItem("amethyst_glass_passthrough_end_only", AMETHYST_GLASS_PASSTHROUGH_END_ONLY_ITEM);
        registerItem("amethyst_glass_non_passthrough_player", AMETHYST_GLASS_NON_PASSTHROUGH_PLAYER_ITEM);
        registerItem("amethyst_glass_non_passthrough_non_player", AMETHYST_GLASS_NON_PASSTHROUGH_NON_PLAYER_ITEM);
        registerItem("amethyst_glass_non_passthrough_animal_only", AMETHYST_GLASS_NON_PASSTHROUGH_ANIMAL_ONLY_ITEM);
        registerItem("amethyst_glass_non_passthrough_hostile_only", AMETHYST_GLASS_NON_PASSTHROUGH_HOSTILE_ONLY_ITEM);
        registerItem("amethyst_glass_non_passthrough_nether_hostile_only", AMETHYST_GLASS_NON_PASSTHROUGH_NETHER_HOSTILE_ONLY_ITEM);
        registerItem("amethyst_glass_non_passthrough_end_only", AMETHYST_GLASS_NON_PASSTHROUGH_END_ONLY_ITEM);
    }

    /**
     * All glass variants share hardness 0.4 and noOcclusion, so the faces of neighbouring blocks
     * are not culled behind them. Only the mode, the pass state and the map colour vary.
     */
    private static AmethystGlassBlock createAmethystGlassBlock(String path, AmethystGlassMode mode, AmethystGlassPassState passState, MapColor color) {
        return new AmethystGlassBlock(
                mode,
                passState,
                blockProperties(path, BlockBehaviour.Properties.of().mapColor(color).strength(0.4f).noOcclusion())
        );
    }

    /**
     * Wraps the block in an AmethystGlassBlockItem whose item key uses the same path as the block.
     */
    private static Item createAmethystGlassItem(String path, AmethystGlassBlock block) {
        return new AmethystGlassBlockItem(
                block,
                itemProperties(path, new Item.Properties().useBlockDescriptionPrefix())
        );
    }

    /**
     * Adds the block to the block registry under "mobfarming:" followed by the path.
     */
    private static void registerBlock(String path, Block block) {
        Registry.register(BuiltInRegistries.BLOCK, id(path), block);
    }

    private static void registerItem(String path, Item item) {
        Registry.register(BuiltInRegistries.ITEM, id(path), item);
    }

    /**
     * tryParse returns null for characters an identifier does not allow, such as uppercase letters
     * or spaces. Throwing here makes a bad path fail while the class loads, instead of producing a
     * null key.
     */
    private static Identifier id(String path) {
        Identifier id = Identifier.tryParse(MOD_ID + ":" + path);
        if (id == null) {
            throw new IllegalStateException("Invalid id path: " + path);
        }
        return id;
    }

    private static BlockBehaviour.Properties blockProperties(String path, BlockBehaviour.Properties properties) {
        // The key comes from the same id() call that registration uses, so the properties and the
        // registry entry agree. The block reads this id from its properties when it is
        // constructed, so the id must be set before the constructor runs, as it is here.
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id(path));
        return properties.setId(blockKey);
    }

    private static Item.Properties itemProperties(String path, Item.Properties properties) {
        // Does for items what blockProperties does for blocks: the item key is attached before the
        // item constructor runs and must match the path later passed to registerItem.
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id(path));
        return properties.setId(itemKey);
    }
}
