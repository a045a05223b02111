// Stand-in for Minecraft's LivingEntity: effects and equipment, posting their events.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity implements ItemOwner {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected LivingEntity(Level level) { super(level); }

    @Override
    public float getVisualRotationYInDegrees() { return getYRot(); }

    public boolean addEffect(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, effect));
        if (event.getResult() == MobEffectEvent.Applicable.Result.DO_NOT_APPLY) return false;
        // Replaces any existing effect outright, while the game merges it, keeping the stronger or
        // longer one, and posts an added event.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    /**
     * No removal event is posted here, while NeoForge's removal can be cancelled by a listener.
     */
    public boolean removeEffect(MobEffect effect) { return effects.remove(effect) != null; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        putItemBySlot(slot, stack);
        NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this));
    }

    protected void putItemBySlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
}
