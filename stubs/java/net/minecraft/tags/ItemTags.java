// Stand-in for Minecraft's ItemTags: the item tags the mod and the game's tools name.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> IRON_TOOL_MATERIALS = create("iron_tool_materials");
    public static final TagKey<Item> DIAMOND_TOOL_MATERIALS = create("diamond_tool_materials");
    public static final TagKey<Item> NETHERITE_TOOL_MATERIALS = create("netherite_tool_materials");
    private static TagKey<Item> create(String path) { return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path)); }
}
