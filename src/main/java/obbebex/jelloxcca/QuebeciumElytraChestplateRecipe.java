/*
 * Defines a crafting recipe that joins a quebecium-infused chestplate and an elytra through a
 * dense quebecium plate into a quebecium elytra chestplate. `matches` needs exactly three items in
 * the grid. It then scans every horizontal and vertical run of three adjacent slots for
 * chestplate, plate and elytra, in either order, with the plate in the middle. `assemble` copies
 * the chestplate's data onto the new item. One shared instance backs both codecs, so the
 * serializer carries no fields.
 */
package obbebex.jelloxcca;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

final class QuebeciumElytraChestplateRecipe extends CustomRecipe {
    private static final QuebeciumElytraChestplateRecipe INSTANCE = new QuebeciumElytraChestplateRecipe();
    static final MapCodec<QuebeciumElytraChestplateRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    static final StreamCodec<RegistryFriendlyByteBuf, QuebeciumElytraChestplateRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    static final RecipeSerializer<QuebeciumElytraChestplateRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // A grid with a zero dimension cannot hold the pattern.
        if (input.width() < 1 || input.height() < 1) {
            return false;
        }

        int nonEmpty = 0;
        for (int slot = 0; slot < input.size(); slot++) {
            if (!input.getItem(slot).isEmpty()) {
                nonEmpty++;
            }
        }

        // With exactly three items, a matching run of three leaves nothing else in the grid, so
        // any extra item rejects the recipe.
        if (nonEmpty != 3) {
            return false;
        }

        if (input.width() >= 3) {
            for (int y = 0; y < input.height(); y++) {
                // `x` stops at width - 3 so that start + 2 stays in the same row. In a 3x3 grid
                // only x = 0 is tried, at starts 0, 3 and 6.
                for (int x = 0; x <= input.width() - 3; x++) {
                    int start = y * input.width() + x;
                    if (isValidArrangement(input.getItem(start), input.getItem(start + 1), input.getItem(start + 2))) {
                        return true;
                    }
                }
            }
        }

        if (input.height() >= 3) {
            for (int x = 0; x < input.width(); x++) {
                for (int y = 0; y <= input.height() - 3; y++) {
                    int start = y * input.width() + x;
                    // Slots are row-major, so adding the width steps one row down. `y` stops at
                    // height - 3 so that the third slot stays inside the grid.
                    if (isValidArrangement(input.getItem(start), input.getItem(start + input.width()), input.getItem(start + input.width() * 2))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        for (int slot = 0; slot < input.size(); slot++) {
            ItemStack stack = input.getItem(slot);
            if (stack.is(JelloXCCA.QUEBECIUM_INFUSED_CHESTPLATE.get())) {
                // `transmuteCopy` carries the chestplate's components over to the new item, so its
                // data survives the upgrade.
                ItemStack result = stack.transmuteCopy(JelloXCCA.QUEBECIUM_ELYTRA_CHESTPLATE.get(), 1);
                result.setCount(1);
                return result;
            }
        }

        // Reached only when no infused chestplate is present, which `matches` already rules out.
        return ItemStack.EMPTY;
    }

    public boolean canCraftInDimensions(int width, int height) {
        // The grid needs a line of three cells in either direction, for example 3x1 or 1x3; a 2x2
        // grid is rejected.
        return (width >= 3 && height >= 1) || (width >= 1 && height >= 3);
    }

    @Override
    public RecipeSerializer<QuebeciumElytraChestplateRecipe> getSerializer() {
        return SERIALIZER;
    }

    private static boolean isValidArrangement(ItemStack left, ItemStack middle, ItemStack right) {
        // The plate must sit in the middle, while the chestplate and elytra may take either side.
        if (!middle.is(JelloXCCA.DENSE_QUEBECIUM_PLATE.get())) {
            return false;
        }

        return (left.is(JelloXCCA.QUEBECIUM_INFUSED_CHESTPLATE.get()) && right.is(Items.ELYTRA))
                || (left.is(Items.ELYTRA) && right.is(JelloXCCA.QUEBECIUM_INFUSED_CHESTPLATE.get()));
    }
}
