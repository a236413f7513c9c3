// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return this.item;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void shrink(int amount) {
        this.count -= amount;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    public int getMaxStackSize() {
        // This is always 64 here; Minecraft takes it from the item.
        return 64;
    }

    public ItemStack copy() {
        return new ItemStack(this.item, this.count);
    }
}
