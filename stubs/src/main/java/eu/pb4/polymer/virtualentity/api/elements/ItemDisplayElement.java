// Stand-in for Polymer's item display element.
package eu.pb4.polymer.virtualentity.api.elements;

import net.minecraft.world.item.*;

public class ItemDisplayElement {
    private ItemStack item = ItemStack.EMPTY;

    public ItemStack getItem() {
        return this.item;
    }

    /**
     * Only stores the stack here; Polymer's element puts it in tracked data sent to watchers.
     */
    public void setItem(ItemStack item) {
        this.item = item;
    }
}
