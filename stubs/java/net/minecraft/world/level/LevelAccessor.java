// Stand-in for Minecraft's LevelAccessor: what an entity-join event names as its level.
package net.minecraft.world.level;

public interface LevelAccessor { }
