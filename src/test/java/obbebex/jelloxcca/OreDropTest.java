/*
 * Runs the ore and storage blocks' shipped loot tables with a chosen tool and checks which items
 * come out. drops builds a loot context from the block's default state and, when one is given, the
 * tool. It then resolves the mod-namespaced table blocks/<block path>. The ore test shows that the
 * tool's tier chooses between the normal raw drop, the brittle raw drop and nothing.
 */
package obbebex.jelloxcca;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.registries.DeferredBlock;

import obbebex.jelloxcca.example.ExampleStart;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OreDropTest {
    @BeforeAll
    static void load() {
        ExampleStart.load();
    }

    /** What the block's shipped loot table gives when it is broken with this tool (null for none, as in an explosion). */
    private static List<Item> drops(DeferredBlock<Block> block, Item tool) {
        Map<ContextKey<?>, Object> parameters = new HashMap<>();
        parameters.put(LootContextParams.BLOCK_STATE, block.get().defaultBlockState());
        // A null tool leaves the TOOL parameter out rather than adding an empty stack.
        if (tool != null) parameters.put(LootContextParams.TOOL, new ItemStack(tool));
        // The table id follows the block's registry path; a block at path quebecium_ore reads
        // blocks/quebecium_ore.
        return LootTable.getRandomItems(LoadingTest.id("blocks/" + block.getId().getPath()), new LootContext(parameters))
                .stream().map(ItemStack::getItem).toList();
    }

    @Test
    void oresDropByToolTier() {
        for (DeferredBlock<Block> ore : List.of(JelloXCCA.QUEBECIUM_ORE, JelloXCCA.DEEPSLATE_QUEBECIUM_ORE)) {
            List<Item> normal = List.of(JelloXCCA.RAW_QUEBECIUM.get());
            List<Item> brittle = List.of(JelloXCCA.RAW_BRITTLE_QUEBECIUM.get());
            // The infused pickaxe and netherite give the normal raw drop, while the brittle
            // pickaxe and diamond give the brittle one.
            assertEquals(normal, drops(ore, JelloXCCA.QUEBECIUM_INFUSED_PICKAXE.get()));
            assertEquals(normal, drops(ore, Items.NETHERITE_PICKAXE));
            assertEquals(brittle, drops(ore, JelloXCCA.BRITTLE_QUEBECIUM_PICKAXE.get()));
            assertEquals(brittle, drops(ore, Items.DIAMOND_PICKAXE));
            // A shovel, like no tool at all, gets nothing from the ore.
            assertEquals(List.of(), drops(ore, JelloXCCA.QUEBECIUM_INFUSED_SHOVEL.get()));
            assertEquals(List.of(), drops(ore, null));
        }
    }

    @Test
    void storageBlocksDropThemselves() {
        assertEquals(List.of(JelloXCCA.QUEBECIUM_BLOCK_ITEM.get()), drops(JelloXCCA.QUEBECIUM_BLOCK, Items.DIAMOND_PICKAXE));
        // The raw brittle block drops itself even when broken with no tool.
        assertEquals(List.of(JelloXCCA.RAW_BRITTLE_QUEBECIUM_BLOCK_ITEM.get()), drops(JelloXCCA.RAW_BRITTLE_QUEBECIUM_BLOCK, null));
    }
}
