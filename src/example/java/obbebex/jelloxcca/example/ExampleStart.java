/*
 * Runs the mod's start-up outside the game and prints what it produced. load builds the mod's
 * common and client entry classes on a private event bus, then posts the registry events, the
 * item-model-property event and the vanilla creative-tab events in a fixed order, and finally a
 * server-starting event on the global NeoForge bus. The public static fields keep the results of
 * that start-up, so main and the tests read the same bus, container, property event and tab
 * contents. main calls load, then prints the mod-namespaced blocks, items and tabs, the items
 * added to vanilla tabs, and the common config values.
 */
package obbebex.jelloxcca.example;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterRangeSelectItemModelPropertyEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import obbebex.jelloxcca.JelloXCCA;
import obbebex.jelloxcca.JelloXCCAClient;

/**
 * Does the host's part of loading the mod, as NeoForge does on a client, then prints what loaded.
 */
public final class ExampleStart {
    /**
     * Private mod bus that both entry constructors subscribe to; every event in load except the
     * server-starting one goes through it.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * The entry classes register their config and extensions here; main and the tests read the
     * common config and the config screen factory back from it.
     */
    public static final ModContainer CONTAINER = new ModContainer(JelloXCCA.MODID);
    /**
     * Posted once in load and kept so the tests can look up registered item model properties, such
     * as the compass angle, by id.
     */
    public static final RegisterRangeSelectItemModelPropertyEvent ITEM_MODEL_PROPERTIES = new RegisterRangeSelectItemModelPropertyEvent();
    /**
     * What each vanilla tab received, kept in the order load posts the tab events so main prints
     * them in that order.
     */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> VANILLA_TABS = new LinkedHashMap<>();
    /**
     * Set on the first call to load; every later call, including one from each test class, returns
     * at once.
     */
    private static boolean loaded;

    private ExampleStart() {
    }

    /**
     * Synchronized together with the flag so two callers cannot both run the start-up; the flag is
     * set before the work, so a call that throws partway is not run again.
     */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        // Both constructors must run before the first post, because they attach their listeners to
        // MOD_BUS; events posted earlier would reach no listener.
        new JelloXCCA(MOD_BUS, CONTAINER);
        new JelloXCCAClient(MOD_BUS, CONTAINER);
        // One RegisterEvent per registry, posted with blocks first, then items, creative tabs,
        // recipe serializers and loot condition types; each event carries its registry key for
        // listeners to match on.
        for (ResourceKey<? extends Registry<?>> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB,
                Registries.RECIPE_SERIALIZER, Registries.LOOT_CONDITION_TYPE)) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        MOD_BUS.post(ITEM_MODEL_PROPERTIES);
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.NATURAL_BLOCKS,
                CreativeModeTabs.FOOD_AND_DRINKS, CreativeModeTabs.INGREDIENTS, CreativeModeTabs.TOOLS_AND_UTILITIES, CreativeModeTabs.COMBAT)) {
            // post returns the event it was given, so the entries that listeners added to this tab
            // are read straight off it.
            VANILLA_TABS.put(tab, MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        }
        // Posted on the global NeoForge bus rather than MOD_BUS, where server lifecycle events are
        // delivered.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    public static void main(String[] args) {
        load();
        // Only the mod's namespace is kept, so vanilla entries stay out of the printed counts.
        List<Identifier> blocks = modIds(BuiltInRegistries.BLOCK.keySet());
        List<Identifier> items = modIds(BuiltInRegistries.ITEM.keySet());
        System.out.println("Blocks (" + blocks.size() + "): " + blocks);
        System.out.println("Items (" + items.size() + "): " + items);
        for (Identifier id : modIds(BuiltInRegistries.CREATIVE_MODE_TAB.keySet())) {
            // Each mod tab is printed with its display name and its display items, counted and
            // named by names.
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
            System.out.println("Tab " + id + " \"" + tab.getDisplayName().getString() + "\": " + names(tab.getDisplayItems()));
        }
        VANILLA_TABS.forEach((tab, entries) -> System.out.println("Vanilla tab " + tab.location() + ": " + names(entries)));
        // Reads the config the mod registered on CONTAINER during load; every value is printed
        // through getAsInt.
        CONTAINER.getConfig(ModConfig.Type.COMMON).getValues()
                .forEach((path, value) -> System.out.println("Config " + path + " = " + value.getAsInt()));
    }

    /** The ids under the mod's namespace, in registration order. */
    public static List<Identifier> modIds(Collection<Identifier> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals(JelloXCCA.MODID)).toList();
    }

    private static String names(List<ItemStack> stacks) {
        // Gives the stack count followed by the item names; two stacks print as "2 [name, name]".
        return stacks.size() + " " + stacks.stream().map(stack -> stack.getItem().getName().getString()).toList();
    }
}
