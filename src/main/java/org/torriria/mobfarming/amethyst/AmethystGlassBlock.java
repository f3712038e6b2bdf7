/*
 * A glass block that can hide its own model behind a stored camouflage and, in its passthrough
 * variant, drop its collision for entities its mode accepts. Each instance fixes a mode and a pass
 * state at construction. The single CAMOUFLAGED state flag, written by the block entity, switches
 * rendering off and makes the block fully block light with dark shading. Collision is decided per
 * entity by asking the block entity at the position through shouldPassThrough, while the shape
 * from getShape stays a full cube in every case.
 */
package org.torriria.mobfarming.amethyst;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class AmethystGlassBlock extends Block implements EntityBlock {
    /**
     * True while the block entity holds a camouflage item; it is copied into the block state so
     * that rendering and lighting, which only see the state, can react to it.
     */
    public static final BooleanProperty CAMOUFLAGED = BooleanProperty.create("camouflaged");

    private static final VoxelShape FULL_SHAPE = Shapes.block();

    private final AmethystGlassMode mode;
    private final AmethystGlassPassState passState;

    public AmethystGlassBlock(AmethystGlassMode mode, AmethystGlassPassState passState, BlockBehaviour.Properties properties) {
        super(properties);
        this.mode = mode;
        this.passState = passState;
        // Starts false, so a newly created block renders its own model until a camouflage is
        // inserted.
        this.registerDefaultState(this.stateDefinition.any().setValue(CAMOUFLAGED, false));
    }

    public AmethystGlassMode getMode() {
        return this.mode;
    }

    public AmethystGlassPassState getPassState() {
        return this.passState;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CAMOUFLAGED);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // A camouflaged block renders no model of its own.
        return state.getValue(CAMOUFLAGED) ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // NON_PASSTHROUGH variants are solid for everything, whatever the mode.
        if (!this.passState.enabled()) {
            return FULL_SHAPE;
        }

        // Only entity-based contexts can open the block; any other context gets the full cube.
        if (!(context instanceof EntityCollisionContext entityContext)) {
            return FULL_SHAPE;
        }

        // The context's entity may be null; matches returns false for null, so the block stays
        // solid in that case.
        if (level.getBlockEntity(pos) instanceof AmethystGlassBlockEntity amethystGlass && amethystGlass.shouldPassThrough(entityContext.getEntity())) {
            return Shapes.empty();
        }

        return FULL_SHAPE;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape from getShape stays a full cube even while an entity's collision shape is
        // empty.
        return FULL_SHAPE;
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType pathComputationType) {
        // Reported as not pathfindable for every computation type, even for entities that could
        // pass through.
        return false;
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        // When camouflaged the block lights like an opaque cube: dampening 15, shade 0.2 and no
        // skylight. Uncamouflaged it behaves like clear glass, with dampening 0 and brightness
        // 1.0.
        return state.getValue(CAMOUFLAGED);
    }

    @Override
    protected int getLightDampening(BlockState state) {
        return state.getValue(CAMOUFLAGED) ? 15 : 0;
    }

    @Override
    protected float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        return state.getValue(CAMOUFLAGED) ? 0.2F : 1.0F;
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state) {
        return !state.getValue(CAMOUFLAGED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every amethyst glass position gets a block entity, which is where the camouflage and the
        // pass-through check live.
        return new AmethystGlassBlockEntity(pos, state);
    }
}
