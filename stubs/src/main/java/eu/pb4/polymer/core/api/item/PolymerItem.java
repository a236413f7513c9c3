// Stand-in for Polymer's item overlay.
package eu.pb4.polymer.core.api.item;

import eu.pb4.polymer.core.api.utils.*;
import java.util.*;
import net.fabricmc.fabric.api.networking.v1.context.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public interface PolymerItem extends PolymerSyncedObject<Item> {
    Item getPolymerItem(ItemStack stack, PacketContext context);

    @Override
    default Item getPolymerReplacement(Item item, PacketContext context) {
        return this.getPolymerItem(new ItemStack(item, 1), context);
    }

    /**
     * Here the client stack is only the replacement item with the same count. Polymer's default
     * builds it through its item utilities, which also carry over data from the original stack.
     */
    default ItemStack getPolymerItemStack(ItemStack itemStack, TooltipFlag tooltipFlag, PacketContext context, HolderLookup.Provider lookup) {
        return new ItemStack(this.getPolymerItem(itemStack, context), itemStack.getCount());
    }

    default ItemStack getPolymerItemMetadataStack(ItemStack itemStack, TooltipFlag tooltipFlag, PacketContext context, HolderLookup.Provider lookup) {
        return this.getPolymerItemStack(itemStack, tooltipFlag, context, lookup);
    }

    default Identifier getPolymerItemModel(ItemStack stack, PacketContext context, HolderLookup.Provider lookup) {
        return null;
    }

    default void modifyBasePolymerItemStack(ItemStack out, ItemStack itemStack, PacketContext context, HolderLookup.Provider lookup) {
    }

    default void modifyClientTooltip(List<Component> tooltip, ItemStack itemStack, PacketContext context) {
    }

    default boolean handleMiningOnServer(ItemStack itemStack, BlockState toolBreakingState, BlockPos pos, ServerPlayer player) {
        return false;
    }

    default boolean shouldStorePolymerItemStackCount() {
        return false;
    }

    default boolean isPolymerBlockInteraction(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult, InteractionResult actionResult) {
        return false;
    }

    default boolean isPolymerEntityInteraction(ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, Entity entity, InteractionResult actionResult) {
        return false;
    }

    default boolean isPolymerItemInteraction(ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, InteractionResult actionResult) {
        return false;
    }

    default boolean isIgnoringBlockInteractionPlaySoundExceptedEntity(BlockState blockState, ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world, BlockHitResult hitResult) {
        return false;
    }

    default boolean isIgnoringItemInteractionPlaySoundExceptedEntity(ServerPlayer player, InteractionHand hand, ItemStack itemStack, ServerLevel world) {
        return false;
    }

    default ItemStack getDecodedItemStack(ItemStack clientItem, ItemStack out, PacketContext context, HolderLookup.Provider lookup) {
        return out;
    }
}
