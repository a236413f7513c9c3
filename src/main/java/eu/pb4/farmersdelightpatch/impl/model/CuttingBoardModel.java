/*
 * Shows the item stored on the cutting board at one position through a single display element,
 * refreshed every tick, to players without the native renderer.
 */
package eu.pb4.farmersdelightpatch.impl.model;

import eu.pb4.farmersdelightpatch.impl.compat.NativeClientCompat;
import eu.pb4.polymer.virtualentity.api.ElementHolder;
import eu.pb4.polymer.virtualentity.api.elements.ItemDisplayElement;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity;

public class CuttingBoardModel extends ElementHolder {
    private final ServerLevel level;
    private final BlockPos pos;
    /**
     * Initialized before the constructor body runs, so it is element 0.
     */
    private final ItemDisplayElement item = this.addElement(new ItemDisplayElement());

    public CuttingBoardModel(ServerLevel level, BlockState state, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    @Override
    public boolean startWatching(ServerGamePacketListenerImpl player) {
        // For native-renderer players the parent is never called, so they are not added as
        // watchers and false is returned.
        return !NativeClientCompat.hasNativeRenderer(player.player) && super.startWatching(player);
    }

    @Override
    public void tick() {
        // If the board's block entity is gone or of another type, the display keeps its last item.
        if (this.level.getBlockEntity(this.pos) instanceof CuttingBoardBlockEntity cuttingBoard) {
            this.item.setItem(cuttingBoard.getStoredItem());
        }
    }
}
