/*
 * Compass whose target is set only when the player uses it on the server. use calls updateTarget,
 * which scans with findNearestOre and then writes or removes the lodestone tracker component; use
 * plays the lock sound if a target was found. The empty inventoryTick replaces the parent's
 * per-tick handling, so the stored target changes only on use. isQuebeciumOre accepts both the
 * stone and deepslate ore blocks.
 */
package obbebex.jelloxcca;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Works like a vanilla lodestone compass after it's activated at the nearest Quebecium ore block within 64
 * blocks horizontally but any Y coordinate. Right-clicking reacquires the nearest Quebecium ore block within
 * 64 blocks horizontally but any Y coordinate.
 */
public class QuebeciumCompassItem extends CompassItem {
    /**
     * Half-width of the square scanned around the player, which gives a 129 by 129 area of
     * columns.
     */
    private static final int SEARCH_RADIUS = 64;

    public QuebeciumCompassItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // Only the server searches and edits the component. The client just reports success.
        if (level instanceof ServerLevel serverLevel) {
            boolean foundTarget = updateTarget(stack, serverLevel, player, true);
            if (foundTarget) {
                level.playSound(null, player.blockPosition(), SoundEvents.LODESTONE_COMPASS_LOCK, SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            // heldItemTransformedTo(stack) hands the updated stack back as the held item.
            return InteractionResult.SUCCESS_SERVER.heldItemTransformedTo(stack);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag tooltipFlag) {
        // The custom line is added before the parent's tooltip lines.
        builder.accept(Component.translatable("item.jelloxcca.quebecium_compass.tooltip"));
        super.appendHoverText(stack, context, display, builder, tooltipFlag);
    }

    private static boolean updateTarget(ItemStack stack, ServerLevel level, Player player, boolean clearWhenMissing) {
        Optional<BlockPos> closest = findNearestOre(level, player.blockPosition());
        if (closest.isPresent()) {
            // Stores the ore position, together with the current dimension, in the same component
            // that a lodestone compass uses.
            stack.set(
                DataComponents.LODESTONE_TRACKER,
                new LodestoneTracker(Optional.of(GlobalPos.of(level.dimension(), closest.get())), true)
            );
            return true;
        }
        // With clearWhenMissing set, a failed search removes the old target instead of keeping it.
        // use always passes true.
        if (clearWhenMissing) {
            stack.remove(DataComponents.LODESTONE_TRACKER);
        }
        return false;
    }

    private static Optional<BlockPos> findNearestOre(ServerLevel level, BlockPos origin) {
        int minY = level.getMinY();
        int maxY = level.getMaxY();
        int originX = origin.getX();
        int originY = origin.getY();
        int originZ = origin.getZ();
        BlockPos.MutableBlockPos scanPos = new BlockPos.MutableBlockPos();
        BlockPos closest = null;
        double closestDistance = Double.MAX_VALUE;

        for (int x = originX - SEARCH_RADIUS; x <= originX + SEARCH_RADIUS; x++) {
            for (int z = originZ - SEARCH_RADIUS; z <= originZ + SEARCH_RADIUS; z++) {
                // Columns whose chunk isn't loaded are skipped, so ore in those chunks is not
                // found.
                if (!level.hasChunkAt(scanPos.set(x, originY, z))) {
                    continue;
                }

                for (int y = minY; y <= maxY; y++) {
                    scanPos.set(x, y, z);
                    // Squared 3D distance, so Y counts toward the ranking even though every height
                    // is scanned. For example, ore 3 blocks east and 4 below scores 25.
                    double distance = scanPos.distSqr(origin);
                    // Positions no nearer than the best so far skip the block lookup. On a tie the
                    // first one found is kept, which has the lowest x, then z, then y.
                    if (distance >= closestDistance) {
                        continue;
                    }

                    BlockState state = level.getBlockState(scanPos);
                    if (isQuebeciumOre(state.getBlock())) {
                        // immutable() copies the mutable cursor, because the cursor is reused on
                        // the next iteration.
                        closest = scanPos.immutable();
                        closestDistance = distance;
                    }
                }
            }
        }

        return Optional.ofNullable(closest);
    }

    private static boolean isQuebeciumOre(Block block) {
        return block == JelloXCCA.QUEBECIUM_ORE.get() || block == JelloXCCA.DEEPSLATE_QUEBECIUM_ORE.get();
    }
}
