// Stand-in for Minecraft's Player: a UUID, and equipment held in inventory slots.
package net.minecraft.world.entity.player;

import java.util.Map;
import java.util.UUID;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Main hand is always inventory slot 0 here, while Minecraft uses the selected hotbar slot;
 * playSound does nothing, unlike Minecraft's.
 */
public class Player extends LivingEntity {
    private static final Map<EquipmentSlot, Integer> SLOTS = Map.of(EquipmentSlot.MAINHAND, 0, EquipmentSlot.FEET, 36,
            EquipmentSlot.LEGS, 37, EquipmentSlot.CHEST, 38, EquipmentSlot.HEAD, 39, EquipmentSlot.OFFHAND, 40);
    private final UUID uuid;
    private final Inventory inventory = new Inventory();

    public Player(Level level, UUID uuid) {
        super(level);
        this.uuid = uuid;
    }

    public UUID getUUID() { return uuid; }
    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void playSound(SoundEvent sound, float volume, float pitch) { }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        Integer index = SLOTS.get(slot);
        return index == null ? super.getItemBySlot(slot) : inventory.getItem(index);
    }

    @Override
    protected void putItemBySlot(EquipmentSlot slot, ItemStack stack) {
        Integer index = SLOTS.get(slot);
        if (index == null) super.putItemBySlot(slot, stack);
        else inventory.setItem(index, stack);
    }
}
