// Stand-in for Minecraft's BlockState: a block in the world (one state per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final BlockBehaviour.Properties properties;

    public BlockState(Block block, BlockBehaviour.Properties properties) {
        this.block = block;
        this.properties = properties;
    }

    public Block getBlock() { return block; }
    public boolean is(TagKey<Block> tag) { return tag.members().contains(BuiltInRegistries.BLOCK.getKey(block)); }
    /**
     * Here solidity follows replaceability alone; Minecraft works it out from the block's shape.
     */
    public boolean isSolid() { return !properties.replaceable; }
    public boolean canBeReplaced() { return properties.replaceable; }
}
