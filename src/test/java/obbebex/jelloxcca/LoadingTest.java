/*
 * Checks what ExampleStart.load left registered: the mod's blocks, items, tab, recipe serializer
 * and loot condition type, its common config and config screen, the compass model property, and
 * what went into its own and the vanilla creative tabs. id builds a mod-namespaced identifier, and
 * the other test classes also use it to name shipped resources and registry entries.
 */
package obbebex.jelloxcca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.DeferredItem;

import obbebex.jelloxcca.example.ExampleStart;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void load() {
        ExampleStart.load();
    }

    /**
     * Joins the mod namespace and the path; id("poutine") gives an identifier with namespace MODID
     * and path poutine.
     */
    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(JelloXCCA.MODID, path);
    }

    @Test
    void registersEntriesConfigAndClientParts() {
        // Counts only ids in the mod's namespace, so adding or removing a block or item changes
        // these numbers.
        assertEquals(7, ExampleStart.modIds(BuiltInRegistries.BLOCK.keySet()).size());
        assertEquals(39, ExampleStart.modIds(BuiltInRegistries.ITEM.keySet()).size());
        // assertSame requires the deferred holder and the registry to return the very same
        // instance, not just an equal one.
        assertSame(JelloXCCA.QUEBECIUM_TIER_PROBE.get(), BuiltInRegistries.BLOCK.getValue(id("quebecium_tier_probe")));
        assertSame(JelloXCCA.POUTINE.get(), BuiltInRegistries.ITEM.getValue(id("poutine")));
        assertSame(JelloXCCA.MATERIALS_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("materials_tab")));
        assertSame(FriesRecipe.SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.getValue(id("fries")));
        assertSame(ToolTierDropCondition.CODEC, BuiltInRegistries.LOOT_CONDITION_TYPE.getValue(id("tool_drop_tier")));

        assertSame(Config.SPEC, ExampleStart.CONTAINER.getConfig(ModConfig.Type.COMMON));
        // The value before any test changes it; GameEventsTest sets it back to 2 after its
        // changes.
        assertEquals(2, Config.END_CITY_SHIP_TEMPLATE_CHANCE.getAsInt());
        IConfigScreenFactory factory = ExampleStart.CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // A null parent screen is passed, and only the type of the created screen is checked.
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(ExampleStart.CONTAINER, null));
        assertTrue(ExampleStart.ITEM_MODEL_PROPERTIES.getProperties().containsKey(id("quebecium_compass_angle")));
    }

    @Test
    void fillsTheModTabAndTheVanillaTabs() {
        CreativeModeTab tab = JelloXCCA.MATERIALS_TAB.get();
        assertEquals("JelloXCCA", tab.getDisplayName().getString());
        List<Item> listed = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // 39 distinct items, the same as the mod item count; together with containsAll below this
        // means every mod item is listed.
        assertEquals(39, listed.stream().distinct().count());
        assertTrue(listed.containsAll(ExampleStart.modIds(BuiltInRegistries.ITEM.keySet()).stream().map(BuiltInRegistries.ITEM::getValue).toList()));
        // Fixed indexes pin the tab order: the ore item at 0, the brittle sword at 21 and the
        // horse armour at 38.
        assertSame(JelloXCCA.QUEBECIUM_ORE_ITEM.get(), listed.get(0));
        assertSame(JelloXCCA.BRITTLE_QUEBECIUM_SWORD.get(), listed.get(21));
        assertSame(JelloXCCA.QUEBECIUM_HORSE_ARMOR.get(), listed.get(38));

        // Raw Quebecium blocks, cheese curds and the compass are each added to two vanilla tabs.
        assertTrue(inVanillaTab(CreativeModeTabs.NATURAL_BLOCKS, JelloXCCA.RAW_QUEBECIUM_BLOCK_ITEM));
        assertTrue(inVanillaTab(CreativeModeTabs.BUILDING_BLOCKS, JelloXCCA.RAW_QUEBECIUM_BLOCK_ITEM));
        assertTrue(inVanillaTab(CreativeModeTabs.INGREDIENTS, JelloXCCA.CHEESE_CURDS));
        assertTrue(inVanillaTab(CreativeModeTabs.FOOD_AND_DRINKS, JelloXCCA.CHEESE_CURDS));
        assertTrue(inVanillaTab(CreativeModeTabs.INGREDIENTS, JelloXCCA.QUEBECIUM_COMPASS));
        assertTrue(inVanillaTab(CreativeModeTabs.TOOLS_AND_UTILITIES, JelloXCCA.QUEBECIUM_COMPASS));
        // The combat tab receives exactly 10 mod stacks.
        assertEquals(10, ExampleStart.VANILLA_TABS.get(CreativeModeTabs.COMBAT).size());
    }

    private static boolean inVanillaTab(ResourceKey<CreativeModeTab> tab, DeferredItem<?> item) {
        // Matches by item only, so count and components are ignored.
        return ExampleStart.VANILLA_TABS.get(tab).stream().anyMatch(stack -> stack.is(item.get()));
    }
}
