/*
 * Shapeless crafting rule that turns exactly one sword plus exactly one potato or poisonous potato
 * into four fries, and hands the sword back worn by one point. matches accepts the grid, assemble
 * picks the output from the kind of potato, and getRemainingItems leaves the sword behind. The
 * recipe has no fields, so one shared instance backs both codecs.
 */
package obbebex.jelloxcca;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

final class FriesRecipe extends CustomRecipe {
    private static final FriesRecipe INSTANCE = new FriesRecipe();

    /**
     * Unit codecs write nothing and always decode to INSTANCE.
     */
    static final MapCodec<FriesRecipe> MAP_CODEC = MapCodec.unit(INSTANCE);
    static final StreamCodec<RegistryFriendlyByteBuf, FriesRecipe> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    static final RecipeSerializer<FriesRecipe> SERIALIZER = new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC);

    @Override
    public boolean matches(CraftingInput input, Level level) {
        boolean hasSword = false;
        boolean hasPotato = false;

        // Empty slots are skipped, so placement doesn't matter. Any other item, or a second sword
        // or potato, rejects the grid at once.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }

            if (stack.is(ItemTags.SWORDS)) {
                if (hasSword) {
                    return false;
                }
                hasSword = true;
            } else if (stack.is(Items.POTATO) || stack.is(Items.POISONOUS_POTATO)) {
                if (hasPotato) {
                    return false;
                }
                hasPotato = true;
            } else {
                return false;
            }
        }

        return hasSword && hasPotato;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // matches allows only one potato, so finding a poisonous one means it was the only
            // potato. Otherwise the potato was plain.
            if (stack.is(Items.POISONOUS_POTATO)) {
                return new ItemStack(JelloXCCA.POISONOUS_FRIES.get(), 4);
            }
        }
        return new ItemStack(JelloXCCA.FRIES.get(), 4);
    }

    public boolean canCraftInDimensions(int width, int height) {
        // Two slots is the least that fits a sword and a potato.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<FriesRecipe> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.is(ItemTags.SWORDS)) {
                if (!stack.isDamageableItem()) {
                    remaining.set(i, stack.copyWithCount(1));
                } else {
                    // Example: a sword at damage 5 with max 250 comes back at damage 6. At damage
                    // 249 the new value of 250 is not below the max, so the slot stays empty and
                    // the sword is used up.
                    int newDamage = stack.getDamageValue() + 1;
                    if (newDamage < stack.getMaxDamage()) {
                        ItemStack damaged = stack.copyWithCount(1);
                        damaged.setDamageValue(newDamage);
                        remaining.set(i, damaged);
                    }
                }
                // matches guarantees a single sword, so the scan can stop at the first one.
                break;
            }
        }
        return remaining;
    }
}
