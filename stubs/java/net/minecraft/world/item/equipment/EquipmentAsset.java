// Stand-in for Minecraft's EquipmentAsset: the type of assets/<ns>/equipment/<path>.json.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset { }
