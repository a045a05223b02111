// Stand-in for Minecraft's Blocks: the game's blocks a job needs, under their ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().replaceable()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    private static Block register(String name, Block block) { return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(name), block); }
}
