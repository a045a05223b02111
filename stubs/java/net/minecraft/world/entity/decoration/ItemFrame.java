// Stand-in for Minecraft's ItemFrame: hangs in a block facing out from its wall.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private final Direction direction;
    private ItemStack item = ItemStack.EMPTY;

    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        super(level);
        this.direction = direction;
        setPos(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    public Direction getDirection() { return direction; }
    public ItemStack getItem() { return item; }
    /**
     * The flag is ignored and the stack kept as given, while the game stores a one-item copy.
     */
    public void setItem(ItemStack item, boolean updateNeighbours) { this.item = item; }
}
