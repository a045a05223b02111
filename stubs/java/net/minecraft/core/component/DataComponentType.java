// Stand-in for Minecraft's DataComponentType: names a component of an item stack.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) { }
