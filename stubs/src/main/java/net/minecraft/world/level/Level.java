// Stand-in for a Minecraft level.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class Level implements BlockGetter {
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public void setBlock(BlockPos pos, BlockState state) {
        // Only the block entity is kept; the state itself is not stored, unlike Minecraft.
        if (state.getBlock() instanceof BaseEntityBlock block) {
            this.blockEntities.put(pos, block.newBlockEntity(pos, state));
        }
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return this.blockEntities.get(pos);
    }
}
