// Stand-in for Minecraft's Mth maths helpers.
package net.minecraft.util;

public final class Mth {
    public static float positiveModulo(float numerator, float denominator) { return ((numerator % denominator) + denominator) % denominator; }
}
