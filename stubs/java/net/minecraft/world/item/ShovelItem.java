// Stand-in for Minecraft's ShovelItem: a tool for blocks in the shovel mineable tag.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class ShovelItem extends Item {
    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(properties.tool(material, BlockTags.MINEABLE_WITH_SHOVEL));
    }
}
