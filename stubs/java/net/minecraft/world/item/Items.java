// Stand-in for Minecraft's Items: the game's items a job needs, under their ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Unit;
import net.minecraft.core.component.DataComponents;

/**
 * Potato and poisonous potato carry no food component and the elytra is not equippable, unlike
 * Minecraft's.
 */
public final class Items {
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item POTATO = register("potato", new Item(new Item.Properties()));
    public static final Item POISONOUS_POTATO = register("poisonous_potato", new Item(new Item.Properties()));
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().sword(ToolMaterial.IRON, 3.0F, -2.4F)));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().pickaxe(ToolMaterial.DIAMOND, 1.0F, -2.8F)));
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new Item(new Item.Properties().pickaxe(ToolMaterial.NETHERITE, 1.0F, -2.8F)));
    public static final Item MACE = register("mace", new MaceItem(new Item.Properties().durability(500)));
    public static final Item ELYTRA = register("elytra", new Item(new Item.Properties().durability(432).component(DataComponents.GLIDER, Unit.INSTANCE)));
    private static Item register(String name, Item item) { return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(name), item); }
}
