/*
 * Decorates a PolymerBlock so that matching native clients receive the block as itself and all
 * other clients get the wrapped fallback's substitute. Only the displayed state, the break-event
 * state, the collision override and the two sync flags depend on the client. The metadata state,
 * the send hook, light updates, mining and interaction or sound checks are passed to the fallback
 * unchanged for every client.
 */
package eu.pb4.farmersdelightpatch.impl.compat;

import eu.pb4.polymer.core.api.block.PolymerBlock;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class OptionalNativePolymerBlock implements PolymerBlock {
    private final PolymerBlock fallback;

    public OptionalNativePolymerBlock(PolymerBlock fallback) {
        this.fallback = fallback;
    }

    @Override
    public BlockState getPolymerBlockState(BlockState state, PacketContext context) {
        // Matching client: the real state is sent as is. Otherwise the fallback chooses the
        // substitute state.
        return NativeClientCompat.isMatching(context) ? state : this.fallback.getPolymerBlockState(state, context);
    }

    @Override
    public BlockState getPolymerBlockMetadataState(BlockState state, PacketContext context) {
        // Delegated without checking the profile, so matching clients also get the fallback's
        // metadata state.
        return this.fallback.getPolymerBlockMetadataState(state, context);
    }

    @Override
    public void onPolymerBlockSend(BlockState state, BlockPos.MutableBlockPos pos, ServerPlayer player) {
        this.fallback.onPolymerBlockSend(state, pos, player);
    }

    @Override
    public boolean forceLightUpdates(BlockState state) {
        return this.fallback.forceLightUpdates(state);
    }

    @Override
    public BlockState getPolymerBreakEventBlockState(BlockState state, PacketContext context) {
        // Uses the same choice as getPolymerBlockState, so a matching client sees break effects
        // for the real state.
        return NativeClientCompat.isMatching(context) ? state : this.fallback.getPolymerBreakEventBlockState(state, context);
    }

    @Override
    public boolean handleMiningOnServer(ItemStack itemStack, BlockState toolBreakingState, BlockPos pos, ServerPlayer player) {
        return this.fallback.handleMiningOnServer(itemStack, toolBreakingState, pos, player);
    }

    @Override
    public boolean isPolymerBlockInteraction(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult, InteractionResult actionResult) {
        return this.fallback.isPolymerBlockInteraction(blockState, player, hand, itemStack, world, hitResult, actionResult);
    }

    @Override
    public boolean isIgnoringBlockInteractionPlaySoundExceptedEntity(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult) {
        return this.fallback.isIgnoringBlockInteractionPlaySoundExceptedEntity(blockState, player, hand, itemStack, world, hitResult);
    }

    @Override
    public boolean playSoundToSelf(BlockState blockState, ServerPlayer player, ServerLevel world, BlockPos pos) {
        return this.fallback.playSoundToSelf(blockState, player, world, pos);
    }

    @Override
    public boolean overridePlayerCollisionsWithPolymer(BlockGetter level, BlockPos pos, BlockState state, ServerPlayer player) {
        // Bedrock players and matching clients get false without consulting the fallback. The
        // Bedrock test may perform the reflective Floodgate lookup on every call.
        if (NativeClientCompat.isBedrock(player.getUUID()) || NativeClientCompat.isMatching(player.connection.getPacketContext())) {
            return false;
        }

        return this.fallback.overridePlayerCollisionsWithPolymer(level, pos, state, player);
    }

    @Override
    public boolean canSyncRawToClient(PacketContext context) {
        // Exact complement of canSynchronizeToPolymerClient, so each context takes exactly one of
        // the two sync routes.
        return NativeClientCompat.isMatching(context);
    }

    @Override
    public boolean canSynchronizeToPolymerClient(PacketContext context) {
        return !NativeClientCompat.isMatching(context);
    }
}
