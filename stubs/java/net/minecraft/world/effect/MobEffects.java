// Stand-in for Minecraft's MobEffects: the effects the mod names.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect SLOWNESS = new MobEffect("slowness");
    public static final MobEffect NAUSEA = new MobEffect("nausea");
    public static final MobEffect POISON = new MobEffect("poison");
    public static final MobEffect WITHER = new MobEffect("wither");
}
