/*
 * Holds at most one camouflage item for an amethyst glass block and keeps the block's CAMOUFLAGED
 * flag, the saved data and clients in step with it. insertCamouflage and removeCamouflage change
 * the item and its derived state, then markUpdated marks the entity dirty, rewrites the state flag
 * and sends a block update. The full saved data also serves as the client update payload. The
 * camouflage BlockState is always the default state of the item's block and is recomputed on load
 * rather than saved.
 */
package org.torriria.mobfarming.amethyst;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.torriria.mobfarming.Mobfarming;

public class AmethystGlassBlockEntity extends BlockEntity {
    private static final String NBT_CAMOUFLAGE_ITEM = "CamouflageItem";

    /**
     * An empty stack means no camouflage; hasCamouflage tests this field, not camouflageState.
     */
    private ItemStack camouflageItem = ItemStack.EMPTY;
    /**
     * Stays AIR whenever there is no camouflage.
     */
    private BlockState camouflageState = Blocks.AIR.defaultBlockState();

    public AmethystGlassBlockEntity(BlockPos pos, BlockState blockState) {
        super(Mobfarming.AMETHYST_GLASS_BLOCK_ENTITY_TYPE, pos, blockState);
    }

    public boolean hasCamouflage() {
        return !this.camouflageItem.isEmpty();
    }

    public ItemStack getCamouflageItem() {
        return this.camouflageItem;
    }

    public BlockState getCamouflageState() {
        return this.camouflageState;
    }

    public boolean shouldPassThrough(Entity entity) {
        // If the state here no longer belongs to an AmethystGlassBlock, nothing passes.
        if (!(this.getBlockState().getBlock() instanceof AmethystGlassBlock block)) {
            return false;
        }

        return block.getPassState().enabled() && block.getMode().matches(entity);
    }

    public boolean insertCamouflage(ItemStack sourceStack) {
        // Only one camouflage at a time; a caller must remove the current one first.
        if (this.hasCamouflage()) {
            return false;
        }
        // Only block items qualify; a non-block item such as a diamond returns false.
        if (!(sourceStack.getItem() instanceof BlockItem blockItem)) {
            return false;
        }

        Block block = blockItem.getBlock();
        if (block == Blocks.AIR) {
            return false;
        }

        // A single item is stored. sourceStack itself is not changed here, so a caller that
        // consumes the item must shrink it.
        this.camouflageItem = sourceStack.copyWithCount(1);
        this.camouflageState = block.defaultBlockState();
        this.markUpdated();
        return true;
    }

    public ItemStack removeCamouflage() {
        if (!this.hasCamouflage()) {
            return ItemStack.EMPTY;
        }

        // The stored stack is handed over as is, and the caller takes ownership of it.
        ItemStack removed = this.camouflageItem;
        this.camouflageItem = ItemStack.EMPTY;
        this.camouflageState = Blocks.AIR.defaultBlockState();
        this.markUpdated();
        return removed;
    }

    private void markUpdated() {
        this.setChanged();
        // Before the entity has a level, only the dirty mark applies.
        if (this.level == null) {
            return;
        }

        // The flag is written first so that the state read next, and sent in the update, already
        // carries it.
        this.syncBlockStateFlags();
        BlockState state = this.level.getBlockState(this.worldPosition);
        this.level.sendBlockUpdated(this.worldPosition, state, state, Block.UPDATE_ALL);
    }

    private void syncBlockStateFlags() {
        if (this.level == null) {
            return;
        }

        BlockState state = this.level.getBlockState(this.worldPosition);
        if (!(state.getBlock() instanceof AmethystGlassBlock)) {
            return;
        }

        BlockState updated = state.setValue(AmethystGlassBlock.CAMOUFLAGED, this.hasCamouflage());
        // setValue returns the same state when the value is unchanged, so an identical flag causes
        // no extra block update.
        if (updated != state) {
            this.level.setBlock(this.worldPosition, updated, Block.UPDATE_ALL);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key gives an empty stack, meaning no camouflage.
        this.camouflageItem = input.read(NBT_CAMOUFLAGE_ITEM, ItemStack.OPTIONAL_CODEC)
                .orElse(ItemStack.EMPTY);

        // Only the item is saved, so the camouflage state is rebuilt from its block. A stack that
        // is not a block item is discarded.
        if (this.camouflageItem.getItem() instanceof BlockItem blockItem) {
            this.camouflageState = blockItem.getBlock().defaultBlockState();
        } else {
            this.camouflageItem = ItemStack.EMPTY;
            this.camouflageState = Blocks.AIR.defaultBlockState();
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store(NBT_CAMOUFLAGE_ITEM, ItemStack.OPTIONAL_CODEC, this.camouflageItem);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // Clients receive the full saved data, including the camouflage item.
        return this.saveWithoutMetadata(provider);
    }
}
