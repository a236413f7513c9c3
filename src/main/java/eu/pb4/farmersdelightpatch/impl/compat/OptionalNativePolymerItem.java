/*
 * Decorates a PolymerItem so that matching native clients receive the source item and unchanged
 * stacks, while other clients receive the fallback's substitutes. Only getPolymerItem,
 * getPolymerItemStack and the two sync flags consult isMatching. The metadata stack, model,
 * base-stack edits, tooltips, decoding, stack-count storage and every interaction or mining hook
 * go to the fallback for all clients.
 */
package eu.pb4.farmersdelightpatch.impl.compat;

import eu.pb4.polymer.core.api.item.PolymerItem;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public final class OptionalNativePolymerItem implements PolymerItem {
    /**
     * The item reported to matching clients. It is not checked against the stack passed in, so
     * each wrapper must be built with the item it decorates.
     */
    private final Item source;
    private final PolymerItem fallback;

    public OptionalNativePolymerItem(Item source, PolymerItem fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public Item getPolymerItem(ItemStack stack, PacketContext context) {
        // Example: a stack of the wrapped item sent to a matching client reports source, while a
        // vanilla client gets whatever the fallback picks.
        return NativeClientCompat.isMatching(context) ? this.source : this.fallback.getPolymerItem(stack, context);
    }

    @Override
    public ItemStack getPolymerItemStack(ItemStack itemStack, TooltipFlag tooltipFlag, PacketContext context, HolderLookup.Provider lookup) {
        // A matching client gets back the caller's own stack instance, so any later change to the
        // returned stack also changes the server stack.
        return NativeClientCompat.isMatching(context) ? itemStack : this.fallback.getPolymerItemStack(itemStack, tooltipFlag, context, lookup);
    }

    @Override
    public ItemStack getPolymerItemMetadataStack(ItemStack itemStack, TooltipFlag tooltipFlag, PacketContext context, HolderLookup.Provider lookup) {
        // Delegated regardless of profile, so matching clients also get the fallback's metadata
        // stack.
        return this.fallback.getPolymerItemMetadataStack(itemStack, tooltipFlag, context, lookup);
    }

    @Override
    public @Nullable Identifier getPolymerItemModel(ItemStack stack, PacketContext context, HolderLookup.Provider lookup) {
        // The model always comes from the fallback, and a null result passes through unchanged.
        return this.fallback.getPolymerItemModel(stack, context, lookup);
    }

    @Override
    public void modifyBasePolymerItemStack(ItemStack out, ItemStack itemStack, PacketContext context, HolderLookup.Provider lookup) {
        // Base-stack edits come from the fallback for every client, including matching ones.
        this.fallback.modifyBasePolymerItemStack(out, itemStack, context, lookup);
    }

    @Override
    public void modifyClientTooltip(List<Component> tooltip, ItemStack itemStack, PacketContext context) {
        // Tooltip changes come from the fallback even when the client receives the raw stack.
        this.fallback.modifyClientTooltip(tooltip, itemStack, context);
    }

    @Override
    public boolean handleMiningOnServer(ItemStack itemStack, BlockState toolBreakingState, BlockPos pos, ServerPlayer player) {
        return this.fallback.handleMiningOnServer(itemStack, toolBreakingState, pos, player);
    }

    @Override
    public boolean shouldStorePolymerItemStackCount() {
        return this.fallback.shouldStorePolymerItemStackCount();
    }

    @Override
    public boolean isPolymerBlockInteraction(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult, InteractionResult actionResult) {
        return this.fallback.isPolymerBlockInteraction(blockState, player, hand, itemStack, world, hitResult, actionResult);
    }

    @Override
    public boolean isPolymerEntityInteraction(ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, Entity entity, InteractionResult actionResult) {
        return this.fallback.isPolymerEntityInteraction(player, hand, itemStack, world, entity, actionResult);
    }

    @Override
    public boolean isPolymerItemInteraction(ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, InteractionResult actionResult) {
        return this.fallback.isPolymerItemInteraction(player, hand, itemStack, world, actionResult);
    }

    @Override
    public boolean isIgnoringBlockInteractionPlaySoundExceptedEntity(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult) {
        return this.fallback.isIgnoringBlockInteractionPlaySoundExceptedEntity(blockState, player, hand, itemStack, world, hitResult);
    }

    @Override
    public boolean isIgnoringItemInteractionPlaySoundExceptedEntity(ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world) {
        return this.fallback.isIgnoringItemInteractionPlaySoundExceptedEntity(player, hand, itemStack, world);
    }

    @Override
    public ItemStack getDecodedItemStack(ItemStack clientItem, ItemStack out, PacketContext context, HolderLookup.Provider lookup) {
        // Decoding of stacks coming back from any client, including matching clients that received
        // the raw item, is left entirely to the fallback.
        return this.fallback.getDecodedItemStack(clientItem, out, context, lookup);
    }

    @Override
    public boolean canSyncRawToClient(PacketContext context) {
        // Exact complement of canSynchronizeToPolymerClient, so a context is either synced raw or
        // handled by Polymer, never both.
        return NativeClientCompat.isMatching(context);
    }

    @Override
    public boolean canSynchronizeToPolymerClient(PacketContext context) {
        return !NativeClientCompat.isMatching(context);
    }
}
