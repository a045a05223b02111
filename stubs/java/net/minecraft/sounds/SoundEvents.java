// Stand-in for Minecraft's SoundEvents: the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ARMOR_EQUIP_NETHERITE = new SoundEvent(Identifier.withDefaultNamespace("item.armor.equip_netherite"));
    public static final SoundEvent LODESTONE_COMPASS_LOCK = new SoundEvent(Identifier.withDefaultNamespace("item.lodestone_compass.lock"));
}
