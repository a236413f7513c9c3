/*
 * Limits cutting-board use for players that NativeClientCompat reports as Bedrock, matched by
 * UUID, and leaves other players on the original path. Three hooks on useItemOn work in order: the
 * head injection ends the call early when the held item places this same block. The canAddItem
 * wrap refuses items once the board already holds one. The addItem wrap passes in a single copied
 * item and works out what the hand keeps.
 */
package eu.pb4.farmersdelightpatch.mixin.mod;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import eu.pb4.farmersdelightpatch.impl.compat.NativeClientCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.CuttingBoardBlock;
import vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity;

@Mixin(CuttingBoardBlock.class)
public abstract class CuttingBoardBlockMixin extends BaseEntityBlock {
    /**
     * BaseEntityBlock needs a Properties constructor, so this one exists only so the class
     * compiles against that parent.
     */
    protected CuttingBoardBlockMixin(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Bedrock clients holding a cutting board item would otherwise trigger placement handling on the board itself.
    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void farmersdelightpatch$ignoreRepeatedBedrockPlacement(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        // The double cast lets the mixin compare against the cutting board block it is applied to
        // at runtime.
        if (player instanceof ServerPlayer serverPlayer
                && NativeClientCompat.isBedrock(serverPlayer.getUUID())
                && stack.getItem() instanceof BlockItem blockItem
                && blockItem.getBlock() == (Block) (Object) this) {
            // Setting the return value cancels the original body, so the board neither takes the
            // item nor runs its other handling.
            cir.setReturnValue(InteractionResult.CONSUME);
        }
    }

    @WrapOperation(method = "useItemOn", at = @At(value = "INVOKE", target = "Lvectorwing/farmersdelight/common/block/entity/CuttingBoardBlockEntity;canAddItem(Lnet/minecraft/world/item/ItemStack;)Z"))
    private boolean farmersdelightpatch$capBedrockBoardAtOneItem(CuttingBoardBlockEntity cuttingBoard, ItemStack candidate, Operation<Boolean> original, ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // An empty board, or any non-Bedrock player, falls through to the original check, so a
        // Bedrock board ends up holding at most one item.
        if (player instanceof ServerPlayer serverPlayer && NativeClientCompat.isBedrock(serverPlayer.getUUID()) && !cuttingBoard.isEmpty()) {
            return false;
        }

        return original.call(cuttingBoard, candidate);
    }

    @WrapOperation(method = "useItemOn", at = @At(value = "INVOKE", target = "Lvectorwing/farmersdelight/common/block/entity/CuttingBoardBlockEntity;addItem(Lnet/minecraft/world/item/ItemStack;)Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack farmersdelightpatch$placeOneBedrockItem(CuttingBoardBlockEntity cuttingBoard, ItemStack addedStack, Operation<ItemStack> original, ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer serverPlayer && NativeClientCompat.isBedrock(serverPlayer.getUUID())) {
            // Copying leaves the held stack untouched until the remainder is known.
            var singleItem = addedStack.copy();
            singleItem.setCount(1);
            var singleRemainder = original.call(cuttingBoard, singleItem);

            // Players with instabuild get back the one-item remainder rather than the shrunken
            // held stack.
            if (player.getAbilities().instabuild) {
                return singleRemainder;
            }

            // Take only the item that was actually placed out of the held stack.
            var heldRemainder = addedStack.copy();
            // The single item's remainder is 0 if placed and 1 if refused. Holding 16 and placing
            // gives shrink(1), so 15 remain; a refusal gives shrink(0), so 16 remain.
            heldRemainder.shrink(1 - singleRemainder.getCount());
            return heldRemainder;
        }

        // Non-Bedrock players add the whole stack exactly as before.
        return original.call(cuttingBoard, addedStack);
    }
}
