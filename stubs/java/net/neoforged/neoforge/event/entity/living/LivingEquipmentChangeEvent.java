// Stand-in for NeoForge's LivingEquipmentChangeEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEquipmentChangeEvent extends LivingEvent {
    /**
     * No slot or stacks here.
     */
    public LivingEquipmentChangeEvent(LivingEntity entity) { super(entity); }
}
