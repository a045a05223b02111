// Stand-in for Minecraft's ItemAttributeModifiers: the armour values a piece grants.
package net.minecraft.world.item.component;

public record ItemAttributeModifiers(int armor, float armorToughness, float knockbackResistance) { }
