// Stand-in for Minecraft's ContextKey: names a parameter of a loot context.
package net.minecraft.util.context;

public record ContextKey<T>(String name) { }
