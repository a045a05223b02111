// Stand-in for Minecraft's player Inventory: 41 slots; 36-39 feet to head, 40 the off hand.
package net.minecraft.world.entity.player;

import java.util.Collections;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public void clearContent() { Collections.fill(items, ItemStack.EMPTY); }
}
