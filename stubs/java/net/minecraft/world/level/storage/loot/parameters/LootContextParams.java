// Stand-in for Minecraft's LootContextParams: the parameters the mod reads.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.level.block.state.BlockState;

public final class LootContextParams {
    public static final ContextKey<ItemInstance> TOOL = new ContextKey<>("tool");
    public static final ContextKey<BlockState> BLOCK_STATE = new ContextKey<>("block_state");
}
