// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;
    /**
     * Only one state per block here, unlike Minecraft's state definitions.
     */
    public Block(BlockBehaviour.Properties properties) { this.defaultState = new BlockState(this, properties); }
    public BlockState defaultBlockState() { return defaultState; }
}
