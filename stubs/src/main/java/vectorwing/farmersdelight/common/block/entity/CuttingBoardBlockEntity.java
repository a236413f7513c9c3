// Stand-in for farmersdelight's cutting board block entity.
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;

public class CuttingBoardBlockEntity extends BlockEntity {
    private ItemStack stored = ItemStack.EMPTY;

    public ItemStack getStoredItem() {
        return this.stored;
    }

    public boolean isEmpty() {
        return this.stored.isEmpty();
    }

    public boolean canAddItem(ItemStack stack) {
        return this.isEmpty() || stack.getItem() == this.stored.getItem() && this.stored.getCount() < this.stored.getMaxStackSize();
    }

    /**
     * This merges up to 64 and returns the rest; the mod's board takes a single item, and only
     * when empty.
     */
    public ItemStack addItem(ItemStack stack) {
        var held = this.isEmpty() ? 0 : this.stored.getCount();
        var moved = Math.min(stack.getCount(), stack.getMaxStackSize() - held);
        this.stored = stack.copy();
        this.stored.setCount(held + moved);
        var rest = stack.copy();
        rest.shrink(moved);
        return rest;
    }
}
