// Stand-in for Minecraft's ItemOwner: who holds an item that a model property reads.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ItemOwner {
    Level level();
    Vec3 position();
    float getVisualRotationYInDegrees();
}
