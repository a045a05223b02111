// Stand-in for Minecraft's Equippable component and its builder.
package net.minecraft.world.item.equipment;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * Without setEquipSound the sound stays null, where Minecraft's builder starts from the generic
 * armour equip sound.
 */
public record Equippable(EquipmentSlot slot, SoundEvent equipSound, Optional<ResourceKey<EquipmentAsset>> assetId, boolean damageOnHurt) {
    public static Builder builder(EquipmentSlot slot) { return new Builder(slot); }

    public static class Builder {
        private final EquipmentSlot slot;
        private SoundEvent equipSound;
        private Optional<ResourceKey<EquipmentAsset>> assetId = Optional.empty();
        private boolean damageOnHurt = true;
        private Builder(EquipmentSlot slot) { this.slot = slot; }

        public Builder setEquipSound(SoundEvent equipSound) {
            this.equipSound = equipSound;
            return this;
        }

        public Builder setAsset(ResourceKey<EquipmentAsset> assetId) {
            this.assetId = Optional.of(assetId);
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            this.damageOnHurt = damageOnHurt;
            return this;
        }

        public Equippable build() { return new Equippable(slot, equipSound, assetId, damageOnHurt); }
    }
}
