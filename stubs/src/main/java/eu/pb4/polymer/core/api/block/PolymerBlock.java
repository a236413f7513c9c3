// Stand-in for Polymer's block overlay.
package eu.pb4.polymer.core.api.block;

import eu.pb4.polymer.core.api.utils.*;
import net.fabricmc.fabric.api.networking.v1.context.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public interface PolymerBlock extends PolymerSyncedObject<Block> {
    BlockState getPolymerBlockState(BlockState state, PacketContext context);

    @Override
    default Block getPolymerReplacement(Block block, PacketContext context) {
        return this.getPolymerBlockState(block.defaultBlockState(), context).getBlock();
    }

    default BlockState getPolymerBlockMetadataState(BlockState state, PacketContext context) {
        return this.getPolymerBlockState(state, context);
    }

    default void onPolymerBlockSend(BlockState state, BlockPos.MutableBlockPos pos, ServerPlayer player) {
    }

    default boolean forceLightUpdates(BlockState state) {
        return false;
    }

    default BlockState getPolymerBreakEventBlockState(BlockState state, PacketContext context) {
        return this.getPolymerBlockState(state, context);
    }

    default boolean handleMiningOnServer(ItemStack itemStack, BlockState toolBreakingState, BlockPos pos, ServerPlayer player) {
        return false;
    }

    default boolean isPolymerBlockInteraction(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult, InteractionResult actionResult) {
        return false;
    }

    default boolean isIgnoringBlockInteractionPlaySoundExceptedEntity(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult) {
        return false;
    }

    default boolean playSoundToSelf(BlockState blockState, ServerPlayer player, ServerLevel world, BlockPos pos) {
        return false;
    }

    default boolean overridePlayerCollisionsWithPolymer(BlockGetter level, BlockPos pos, BlockState state, ServerPlayer player) {
        return this.getPolymerBlockState(state, player.connection.getPacketContext()) != state;
    }

    static BlockState getSyncedState(BlockState state, PacketContext context) {
        return PolymerSyncedObject.getSyncedObject(state.getBlock()) instanceof PolymerBlock overlay && !overlay.canSyncRawToClient(context)
                ? overlay.getPolymerBlockState(state, context) : state;
    }
}
