// Stand-in for NeoForge's LivingDeathEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingDeathEvent extends LivingEvent {
    /**
     * No damage source here.
     */
    public LivingDeathEvent(LivingEntity entity) { super(entity); }
}
