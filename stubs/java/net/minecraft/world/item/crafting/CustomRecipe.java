// Stand-in for Minecraft's CustomRecipe: a crafting recipe written in code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * getRemainingItems keeps no crafting remainders, unlike Minecraft's.
 */
public abstract class CustomRecipe {
    public abstract boolean matches(CraftingInput input, Level level);
    public abstract ItemStack assemble(CraftingInput input);
    public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) { return NonNullList.withSize(input.size(), ItemStack.EMPTY); }
}
