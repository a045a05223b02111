// Stand-in for Minecraft's Unit value.
package net.minecraft.util;

public enum Unit { INSTANCE }
