// Stand-in for farmersdelight's cutting board block.
package vectorwing.farmersdelight.common.block;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import vectorwing.farmersdelight.common.block.entity.*;

public class CuttingBoardBlock extends BaseEntityBlock {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public CuttingBoardBlock(BlockBehaviour.Properties properties) {
        super(properties, FACING, BlockStateProperties.WATERLOGGED);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CuttingBoardBlockEntity();
    }

    /**
     * This only stores the held item; the mod's board also cuts with tools through its recipes,
     * which this stub lacks.
     */
    public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof CuttingBoardBlockEntity board && !stack.isEmpty() && board.canAddItem(stack)) {
            if (player.getAbilities().instabuild) {
                board.addItem(stack.copy());
            } else {
                player.setItemInHand(hand, board.addItem(stack));
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }
}
