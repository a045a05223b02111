// Stand-in for Minecraft's InteractionResult.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public record InteractionResult(String name, ItemStack newHandItem) {
    public static final InteractionResult SUCCESS = new InteractionResult("success", null);
    public static final InteractionResult SUCCESS_SERVER = new InteractionResult("success_server", null);
    public static final InteractionResult PASS = new InteractionResult("pass", null);
    /**
     * Minecraft offers this only on success results, not on PASS.
     */
    public InteractionResult heldItemTransformedTo(ItemStack stack) { return new InteractionResult(name, stack); }
}
