package org.torriria.mobfarming.attractor;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.jetbrains.annotations.Nullable;
import org.torriria.mobfarming.Mobfarming;

/**
 * Attractor block of one tier; LIT shows whether it is powered, and its block entity checks the
 * power on every server tick.
 */
public class MobAttractorBlock extends Block implements EntityBlock {
    /**
     * The tier is handed to every block entity this block makes.
     */
    private final MobAttractorTier tier;

    public MobAttractorBlock(MobAttractorTier tier, BlockBehaviour.Properties properties) {
        super(properties);
        this.tier = tier;
        // Every placed attractor starts unlit; the block entity lights it once redstone powers it.
        this.registerDefaultState(this.stateDefinition.any().setValue(BlockStateProperties.LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Block's constructor calls this, so LIT exists before the constructor body sets the
        // default state.
        builder.add(BlockStateProperties.LIT);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The tier sets the new block entity's starting range.
        return new MobAttractorBlockEntity(pos, state, this.tier);
    }

    /**
     * Power and the active registry are server state, so the client gets no ticker and follows
     * the LIT flag it is sent.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Block entities of any other type get no ticker, even on the server.
        if (level.isClientSide() || type != Mobfarming.MOB_ATTRACTOR_BLOCK_ENTITY_TYPE) {
            return null;
        }
        BlockEntityTicker<MobAttractorBlockEntity> ticker =
                (tickLevel, pos, tickState, attractor) -> MobAttractorBlockEntity.tickServer(tickLevel, pos, attractor);
        // The type check above ties T to the attractor's block entity type, and that is what makes
        // this cast hold.
        return (BlockEntityTicker<T>) ticker;
    }
}
