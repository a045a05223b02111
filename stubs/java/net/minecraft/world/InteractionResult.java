// Stand-in for Minecraft's InteractionResult: the outcome of a use and the stack left in the hand.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public record InteractionResult(String name, ItemStack newHandItem) {
    public static final InteractionResult SUCCESS = new InteractionResult("success", null);
    public static final InteractionResult SUCCESS_SERVER = new InteractionResult("success_server", null);
    public static final InteractionResult PASS = new InteractionResult("pass", null);
    public InteractionResult heldItemTransformedTo(ItemStack stack) { return new InteractionResult(name, stack); }
}
