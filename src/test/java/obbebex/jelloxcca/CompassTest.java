/*
 * Exercises the Quebecium compass. Using it on a server level records the nearest ore in range as
 * a lodestone tracker on the held stack, while using it on a client level records nothing. Its
 * tooltip states the range, and the item model's range property turns the needle toward the
 * tracked target. useAndRead pairs a use with reading the tracker back, returning null when no
 * tracker was set.
 */
package obbebex.jelloxcca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.RangeSelectItemModelProperty;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import obbebex.jelloxcca.example.ExampleStart;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CompassTest {
    @BeforeAll
    static void load() {
        ExampleStart.load();
    }

    /**
     * Uses the compass from the main hand, then reads the tracker from whatever stack is in that
     * hand afterwards; a tracker with an empty target makes orElseThrow throw instead of returning
     * null.
     */
    private static GlobalPos useAndRead(Level level, Player player) {
        JelloXCCA.QUEBECIUM_COMPASS.get().use(level, player, InteractionHand.MAIN_HAND);
        LodestoneTracker tracker = player.getItemInHand(InteractionHand.MAIN_HAND).get(DataComponents.LODESTONE_TRACKER);
        return tracker == null ? null : tracker.target().orElseThrow();
    }

    @Test
    void locksOntoTheNearestOreInRange() {
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        player.setPos(0.5, 64, 0.5);
        // Slot 0 is the default selected hotbar slot, so this puts the compass in the main hand.
        player.getInventory().setItem(0, new ItemStack(JelloXCCA.QUEBECIUM_COMPASS.get()));
        // The ore at x=70 is 70 blocks east, beyond the 64-block range the tooltip states, so it
        // must not be chosen even after the other ores are removed. The deepslate ore 124 blocks
        // below (64 down to -60) must still be found, so depth is not limited by that range.
        BlockPos near = new BlockPos(3, 64, 4);
        BlockPos below = new BlockPos(0, -60, 0);
        level.setBlockAndUpdate(near, JelloXCCA.QUEBECIUM_ORE.get().defaultBlockState());
        level.setBlockAndUpdate(below, JelloXCCA.DEEPSLATE_QUEBECIUM_ORE.get().defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(70, 64, 0), JelloXCCA.QUEBECIUM_ORE.get().defaultBlockState());

        // Nearest first: the ore 3 east and 4 south of the player wins over the one far below.
        assertEquals(GlobalPos.of(Level.OVERWORLD, near), useAndRead(level, player));
        level.setBlockAndUpdate(near, Blocks.AIR.defaultBlockState());
        // With the near ore gone, the search has to reach down to the bottom of the world.
        assertEquals(GlobalPos.of(Level.OVERWORLD, below), useAndRead(level, player));
        level.setBlockAndUpdate(below, Blocks.AIR.defaultBlockState());
        // getMaxY places ore in the top block row, checking that the search reaches that row too.
        BlockPos top = new BlockPos(0, level.getMaxY(), 0);
        level.setBlockAndUpdate(top, JelloXCCA.QUEBECIUM_ORE.get().defaultBlockState());
        assertEquals(GlobalPos.of(Level.OVERWORLD, top), useAndRead(level, player));
        level.setBlockAndUpdate(top, Blocks.AIR.defaultBlockState());
        // Only the x=70 ore remains, and it is out of range, so no tracker is set and useAndRead
        // returns null.
        assertNull(useAndRead(level, player));

        ClientLevel clientLevel = new ClientLevel(Level.OVERWORLD);
        clientLevel.setBlockAndUpdate(near, JelloXCCA.QUEBECIUM_ORE.get().defaultBlockState());
        Player clientPlayer = new Player(clientLevel, player.getUUID());
        clientPlayer.getInventory().setItem(0, new ItemStack(JelloXCCA.QUEBECIUM_COMPASS.get()));
        // On a client level, use must record no target, even with ore at the same spot as before.
        assertNull(useAndRead(clientLevel, clientPlayer));

        List<Component> tooltip = new ArrayList<>();
        JelloXCCA.QUEBECIUM_COMPASS.get().appendHoverText(new ItemStack(JelloXCCA.QUEBECIUM_COMPASS.get()), Item.TooltipContext.EMPTY,
                TooltipDisplay.DEFAULT, tooltip::add, TooltipFlag.NORMAL);
        // Only the first tooltip line is checked, and as English text.
        assertEquals("Use to point at the nearest Quebecium ore within 64 blocks", tooltip.get(0).getString());
    }

    @Test
    void needleTurnsTowardTheTarget() {
        // Reads the compass model JSON as the client does: the model object names a property id,
        // and the decoder registered under that id during load builds the property from the same
        // object.
        JsonObject model = ResourceManager.read("assets/jelloxcca/items/quebecium_compass.json").getAsJsonObject("model");
        RangeSelectItemModelProperty angle = ExampleStart.ITEM_MODEL_PROPERTIES.getProperties()
                .get(Identifier.parse(model.get("property").getAsString())).decode(model);
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        Player holder = new Player(level, UUID.randomUUID());
        holder.setPos(0.5, 64, 0.5);
        ItemStack compass = new ItemStack(JelloXCCA.QUEBECIUM_COMPASS.get());
        // A compass with no tracker reads 0.
        assertEquals(0.0F, angle.get(compass, level, holder, 0));

        compass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(GlobalPos.of(Level.OVERWORLD, new BlockPos(10, 64, 0))), true));
        // A target 10 blocks along +x from a holder at the default facing must read 0.75, within a
        // small tolerance for float rounding.
        assertEquals(0.75F, angle.get(compass, level, holder, 0), 1.0E-6F);
        compass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(GlobalPos.of(Level.END, new BlockPos(10, 64, 0))), true));
        // A target in another dimension is ignored, and the needle reads 0 again.
        assertEquals(0.0F, angle.get(compass, level, holder, 0));
    }
}
