// Stand-in for the game's ServerLevel: the server's level, which ticks.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /**
     * Game time moves on first, then each block entity runs the ticker its block hands out.
     */
    public void tick() {
        this.gameTime++;
        for (BlockEntity blockEntity : List.copyOf(this.blockEntities.values())) {
            if (!blockEntity.isRemoved()) {
                this.tickBlockEntity(blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        if (blockEntity.getBlockState().getBlock() instanceof EntityBlock entityBlock) {
            // Asked anew each tick; the game keeps the ticker per block entity.
            BlockEntityTicker<T> ticker = entityBlock.getTicker(this, blockEntity.getBlockState(), (BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), blockEntity.getBlockState(), blockEntity);
            }
        }
    }
}
