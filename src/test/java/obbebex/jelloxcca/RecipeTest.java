/*
 * Checks the mod's three custom crafting recipes as loaded from their shipped files: which 3x3
 * grids they accept, what they assemble and what stays in the grid afterwards. grid pads a short
 * argument list to nine slots and turns null into the empty stack, so a test only lists slots up
 * to the last one it uses. The fries and plate recipes take damage from the tool used, and the
 * elytra chestplate recipe needs its three parts in a straight line with the plate in the middle.
 */
package obbebex.jelloxcca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import obbebex.jelloxcca.example.ExampleStart;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RecipeTest {
    /**
     * Short name for the empty stack, so each grid reads as a picture of the crafting table.
     */
    private static final ItemStack E = ItemStack.EMPTY;
    /**
     * One level shared by every matches call; nothing in these tests changes it.
     */
    private static final Level LEVEL = new ServerLevel(Level.OVERWORLD);

    @BeforeAll
    static void load() {
        ExampleStart.load();
    }

    /** The recipe as the game loads it: the shipped file's "type" names the serializer whose codec decodes it. */
    private static CustomRecipe recipe(String name) {
        return RecipeManager.load(LoadingTest.id(name));
    }

    /** A 3x3 crafting grid, row by row. */
    private static CraftingInput grid(ItemStack... slots) {
        // copyOf pads with null up to 9 slots, and each null becomes an empty stack; grid(a, b) is
        // a and b in the top row followed by seven empty slots.
        return CraftingInput.of(3, 3, Arrays.asList(Arrays.copyOf(slots, 9)).stream().map(s -> s == null ? E : s).toList());
    }

    private static ItemStack stack(ItemLike item) {
        return new ItemStack(item);
    }

    @Test
    void friesTakeASwordAndAPotato() {
        CustomRecipe fries = recipe("fries");
        // Sword in the centre (index 4) and potato bottom-right (index 8); the pair matches
        // wherever the two are placed.
        CraftingInput input = grid(E, E, E, E, stack(Items.IRON_SWORD), E, E, E, stack(Items.POTATO));
        assertTrue(fries.matches(input, LEVEL));
        ItemStack result = fries.assemble(input);
        assertSame(JelloXCCA.FRIES.get(), result.getItem());
        // One potato gives 4 fries.
        assertEquals(4, result.getCount());
        // The sword stays in its slot with one more point of damage, while the potato slot comes
        // back empty.
        ItemStack sword = fries.getRemainingItems(input).get(4);
        assertTrue(sword.is(Items.IRON_SWORD));
        assertEquals(1, sword.getDamageValue());
        assertTrue(fries.getRemainingItems(input).get(8).isEmpty());

        // A poisonous potato gives 4 poisonous fries, here with the two items in other slots.
        CraftingInput poisonous = grid(stack(Items.POISONOUS_POTATO), stack(Items.IRON_SWORD));
        assertSame(JelloXCCA.POISONOUS_FRIES.get(), fries.assemble(poisonous).getItem());
        assertEquals(4, fries.assemble(poisonous).getCount());

        ItemStack worn = stack(Items.IRON_SWORD);
        // An iron sword has 250 durability, so at 249 damage one more use breaks it and its slot
        // comes back empty.
        worn.setDamageValue(249);
        assertTrue(fries.getRemainingItems(grid(worn, stack(Items.POTATO))).get(0).isEmpty());

        // Exactly one sword and one potato are needed: a second sword or an extra item fails the
        // match.
        assertFalse(fries.matches(grid(stack(Items.IRON_SWORD), stack(Items.IRON_SWORD), stack(Items.POTATO)), LEVEL));
        assertFalse(fries.matches(grid(stack(Items.IRON_SWORD), stack(Items.POTATO), stack(Items.STICK)), LEVEL));
    }

    @Test
    void densePlatesTakeAMaceAndAQuebeciumBlock() {
        CustomRecipe plate = recipe("dense_quebecium_plate");
        // Block top-left and mace at index 7; as with fries, any placement of the pair matches.
        CraftingInput input = grid(stack(JelloXCCA.QUEBECIUM_BLOCK_ITEM), E, E, E, E, E, E, stack(Items.MACE));
        assertTrue(plate.matches(input, LEVEL));
        ItemStack result = plate.assemble(input);
        assertSame(JelloXCCA.DENSE_QUEBECIUM_PLATE.get(), result.getItem());
        // One block gives 2 plates; the block is used up and the mace comes back with 1 damage.
        assertEquals(2, result.getCount());
        assertTrue(plate.getRemainingItems(input).get(0).isEmpty());
        assertEquals(1, plate.getRemainingItems(input).get(7).getDamageValue());

        // Two maces fail the match, and so does a block on its own.
        assertFalse(plate.matches(grid(stack(Items.MACE), stack(Items.MACE), stack(JelloXCCA.QUEBECIUM_BLOCK_ITEM)), LEVEL));
        assertFalse(plate.matches(grid(stack(JelloXCCA.QUEBECIUM_BLOCK_ITEM)), LEVEL));
    }

    @Test
    void elytraChestplateTakesThreeInALineWithThePlateInTheMiddle() {
        CustomRecipe recipe = recipe("quebecium_elytra_chestplate");
        ItemStack chestplate = stack(JelloXCCA.QUEBECIUM_INFUSED_CHESTPLATE);
        // Damage 7 on the chestplate checks that wear carries over to the result.
        chestplate.setDamageValue(7);
        ItemStack plate = stack(JelloXCCA.DENSE_QUEBECIUM_PLATE);
        ItemStack elytra = stack(Items.ELYTRA);

        // Middle row, left to right: chestplate, plate, elytra.
        CraftingInput row = grid(E, E, E, chestplate, plate, elytra);
        assertTrue(recipe.matches(row, LEVEL));
        ItemStack result = recipe.assemble(row);
        assertSame(JelloXCCA.QUEBECIUM_ELYTRA_CHESTPLATE.get(), result.getItem());
        assertEquals(1, result.getCount());
        assertEquals(7, result.getDamageValue());
        // The result must be able to glide and still be worn in the chest slot.
        assertTrue(result.get(DataComponents.GLIDER) != null);
        assertEquals(EquipmentSlot.CHEST, result.get(DataComponents.EQUIPPABLE).slot());
        // A vertical line in the middle column also matches, even with the ends swapped.
        assertTrue(recipe.matches(grid(E, elytra, E, E, plate, E, E, chestplate, E), LEVEL));

        // With the plate at an end instead of in the middle, there is no match.
        assertFalse(recipe.matches(grid(plate, chestplate, elytra), LEVEL));
        // An extra item in the grid fails the match.
        assertFalse(recipe.matches(grid(chestplate, plate, elytra, stack(Items.STICK)), LEVEL));
        // A diagonal line fails, even with the plate in the middle.
        assertFalse(recipe.matches(grid(chestplate, E, E, E, plate, E, E, E, elytra), LEVEL));
    }
}
