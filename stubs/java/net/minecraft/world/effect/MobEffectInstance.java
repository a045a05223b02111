// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

/**
 * Effects are plain values here, not Minecraft's holders.
 */
public record MobEffectInstance(MobEffect getEffect, int getDuration, int getAmplifier) {
    public boolean is(MobEffect effect) { return getEffect.equals(effect); }
}
