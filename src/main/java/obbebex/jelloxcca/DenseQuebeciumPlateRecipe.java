/*
 * Defines a shapeless crafting recipe that turns one mace plus one quebecium block into two dense
 * quebecium plates. The mace comes back in the grid with one more point of damage. `matches`
 * accepts the grid, `assemble` builds the fixed result, and `getRemainingItems` decides what stays
 * behind. A single shared instance backs both the map codec and the stream codec, so the
 * serializer carries no data.
 */
package obbebex.jelloxcca;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

final class DenseQuebeciumPlateRecipe extends CustomRecipe {
    /**
     * Items in this common tag count as maces, alongside any `MaceItem` instance; see `isMace`.
     */
    private static final TagKey<Item> MACE_TAG = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "tools/mace"));
    private static final DenseQuebeciumPlateRecipe INSTANCE = new DenseQuebeciumPlateRecipe();
    static final MapCodec<DenseQuebeciumPlateRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    static final StreamCodec<RegistryFriendlyByteBuf, DenseQuebeciumPlateRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    static final RecipeSerializer<DenseQuebeciumPlateRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        boolean foundMace = false;
        boolean foundQuebeciumBlock = false;

        // Each non-empty slot must be claimed by the first mace or the first quebecium block. A
        // second mace, a second block or any other item falls through to `return false`. For
        // example, mace, block, mace fails at the third item.
        for (int slot = 0; slot < input.size(); slot++) {
            ItemStack stack = input.getItem(slot);
            if (stack.isEmpty()) {
                continue;
            }

            // The mace test runs first, so an item that passes both tests is taken as the mace.
            if (isMace(stack) && !foundMace) {
                foundMace = true;
                continue;
            }

            if (stack.is(JelloXCCA.QUEBECIUM_BLOCK_ITEM.get()) && !foundQuebeciumBlock) {
                foundQuebeciumBlock = true;
                continue;
            }

            return false;
        }

        // An empty grid, or one holding only one of the two items, fails here.
        return foundMace && foundQuebeciumBlock;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // The result ignores the input, so the mace's damage or components never change it.
        return new ItemStack(JelloXCCA.DENSE_QUEBECIUM_PLATE.get(), 2);
    }

    public boolean canCraftInDimensions(int width, int height) {
        // Any grid with at least two cells can hold both items, for example 1x2 or 2x1. A 1x1 grid
        // gives 1 and is rejected.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<DenseQuebeciumPlateRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Slots default to empty, so the quebecium block and every non-mace slot are consumed.
        NonNullList<ItemStack> remainingItems = NonNullList.withSize(input.size(), ItemStack.EMPTY);

        for (int slot = 0; slot < input.size(); slot++) {
            ItemStack stack = input.getItem(slot);
            if (!isMace(stack)) {
                continue;
            }

            // A mace that cannot take damage is returned as a single unchanged item.
            if (!stack.isDamageableItem()) {
                remainingItems.set(slot, stack.copyWithCount(1));
            } else {
                int newDamage = stack.getDamageValue() + 1;
                // For example, damage 499 on a maximum of 500 gives 500, which is not below the
                // maximum. The slot then stays empty and the mace is used up.
                if (newDamage < stack.getMaxDamage()) {
                    ItemStack damagedMace = stack.copyWithCount(1);
                    damagedMace.setDamageValue(newDamage);
                    remainingItems.set(slot, damagedMace);
                }
            }
            // Only the first mace found is handled; `matches` already allows just one.
            break;
        }

        return remainingItems;
    }

    private static boolean isMace(ItemStack stack) {
        return stack.is(MACE_TAG) || stack.getItem() instanceof MaceItem;
    }
}
