/*
 * Tests how the mod handles game events on server levels. Mod items survive death when
 * keepInventory is off while vanilla items drop, and keepInventory leaves death to the game. A
 * full set of Quebecium armour clears wither and blocks new wither, the poisonous foods apply
 * their effects at a rough rate, and End levels get a template frame beside elytra frames on the
 * next server tick. Each test builds fresh levels and players; the End-frame test changes a shared
 * config value and restores it at the end.
 */
package obbebex.jelloxcca;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import obbebex.jelloxcca.example.ExampleStart;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GameEventsTest {
    /**
     * Box from -8 to 8 on every axis around the origin, used to find dropped items and item
     * frames.
     */
    private static final AABB AROUND = new AABB(-8, -8, -8, 8, 8, 8);

    @BeforeAll
    static void load() {
        ExampleStart.load();
    }

    @Test
    void modItemsAreKeptThroughDeathWithoutKeepInventory() {
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        player.getInventory().setItem(5, new ItemStack(JelloXCCA.POUTINE.get(), 3));
        player.getInventory().setItem(7, new ItemStack(Items.STICK));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(JelloXCCA.QUEBECIUM_INFUSED_HELMET.get()));
        // Death drops only the stick; the poutine and the worn helmet are held back for the
        // respawn.
        player.die();
        assertEquals(List.of(Items.STICK), level.getEntitiesOfClass(ItemEntity.class, AROUND).stream().map(drop -> drop.getItem().getItem()).toList());

        // respawn returns a new player whose inventory must hold the held-back mod items in their
        // old slots with their counts.
        ServerPlayer respawned = player.respawn();
        assertTrue(respawned.getInventory().getItem(5).is(JelloXCCA.POUTINE.get()));
        assertEquals(3, respawned.getInventory().getItem(5).getCount());
        assertTrue(respawned.getItemBySlot(EquipmentSlot.HEAD).is(JelloXCCA.QUEBECIUM_INFUSED_HELMET.get()));
        // The vanilla stick was dropped, so its slot comes back empty.
        assertTrue(respawned.getInventory().getItem(7).isEmpty());
    }

    @Test
    void keepInventoryLeavesDeathToTheGame() {
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        // With keepInventory on, the game keeps everything itself and drops nothing.
        level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        player.getInventory().setItem(3, new ItemStack(JelloXCCA.FRIES.get()));
        player.die();
        ServerPlayer respawned = player.respawn();
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, AROUND).isEmpty());
        assertTrue(respawned.getInventory().getItem(3).is(JelloXCCA.FRIES.get()));

        // No snapshot was left behind to come back on a later respawn.
        level.getGameRules().set(GameRules.KEEP_INVENTORY, false);
        // Clearing the inventory means the fries could only reappear in slot 3 from something
        // saved at the first death.
        respawned.getInventory().clearContent();
        respawned.die();
        assertTrue(respawned.respawn().getInventory().getItem(3).isEmpty());
    }

    @Test
    void fullQuebeciumArmourStopsWither() {
        ServerPlayer player = new ServerPlayer(new ServerLevel(Level.OVERWORLD), UUID.randomUUID());
        // Wither is accepted while no armour is worn.
        assertTrue(player.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 0)));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(JelloXCCA.QUEBECIUM_INFUSED_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(JelloXCCA.QUEBECIUM_ELYTRA_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(JelloXCCA.QUEBECIUM_INFUSED_LEGGINGS.get()));
        // With three of four pieces on, the active wither stays and new wither is still accepted.
        assertTrue(player.hasEffect(MobEffects.WITHER));
        assertTrue(player.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 0)));

        // The fourth piece completes the set; this removes the active wither at once and refuses
        // new wither, while other effects such as poison still apply.
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(JelloXCCA.QUEBECIUM_INFUSED_BOOTS.get()));
        assertFalse(player.hasEffect(MobEffects.WITHER));
        assertFalse(player.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 0)));
        assertTrue(player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 0)));
        // Both the elytra chestplate and the plain infused chestplate count as the set's chest
        // piece.
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(JelloXCCA.QUEBECIUM_INFUSED_CHESTPLATE.get()));
        assertFalse(player.addEffect(new MobEffectInstance(MobEffects.WITHER, 200, 0)));
    }

    /** How many of 400 players eating the food got the effects, each checked for duration and level. */
    private static int eatAndCount(Item food, MobEffectInstance... effects) {
        ServerLevel level = new ServerLevel(Level.OVERWORLD);
        int affected = 0;
        // A new player for each of the 400 bites, so each bite is an independent roll; the caller
        // checks the count against a band.
        for (int bite = 0; bite < 400; bite++) {
            ServerPlayer eater = new ServerPlayer(level, UUID.randomUUID());
            ItemStack stack = new ItemStack(food, 2);
            // Eating from a stack of two must leave one, so the food is used up in the normal way.
            assertEquals(1, food.finishUsingItem(stack, level, eater).getCount());
            // The first effect decides whether this eater counts; an eater without it skips the
            // duration and level checks.
            if (!eater.hasEffect(effects[0].getEffect())) continue;
            affected++;
            // Each listed effect must match in full, for example poison for 100 ticks at amplifier
            // 0.
            for (MobEffectInstance effect : effects) assertEquals(effect, eater.getEffect(effect.getEffect()));
        }
        return affected;
    }

    @Test
    void poisonousFoodsSometimesHarm() {
        int poisoned = eatAndCount(JelloXCCA.POISONOUS_FRIES.get(), new MobEffectInstance(MobEffects.POISON, 100, 0));
        // The first band is centred on 240 of 400, a 60 percent rate, and the second on 120, a 30
        // percent rate. Both bands are wide enough to allow for random spread.
        assertTrue(poisoned > 190 && poisoned < 290, "poisoned " + poisoned + " of 400");
        int sickened = eatAndCount(JelloXCCA.POISONOUS_POUTINE.get(),
                new MobEffectInstance(MobEffects.SLOWNESS, 200, 2), new MobEffectInstance(MobEffects.NAUSEA, 400, 0));
        assertTrue(sickened > 80 && sickened < 160, "sickened " + sickened + " of 400");
    }

    /** Hangs an elytra frame facing south at the origin, runs a server tick, and gives where template frames now hang. */
    private static List<BlockPos> templatesAfterTick(Level level, boolean wallWest, boolean wallEast, boolean fromDisk) {
        // The stone at z=-1 is the wall the south-facing frame at the origin hangs on; the
        // optional stones at x=-1 and x=1 are walls a template frame could hang on beside it.
        level.setBlockAndUpdate(new BlockPos(0, 0, -1), Blocks.STONE.defaultBlockState());
        if (wallWest) level.setBlockAndUpdate(new BlockPos(-1, 0, -1), Blocks.STONE.defaultBlockState());
        if (wallEast) level.setBlockAndUpdate(new BlockPos(1, 0, -1), Blocks.STONE.defaultBlockState());
        ItemFrame elytraFrame = new ItemFrame(level, new BlockPos(0, 0, 0), Direction.SOUTH);
        elytraFrame.setItem(new ItemStack(Items.ELYTRA), false);
        // The fromDisk flag is passed straight to addEntity; frames added with it set to true are
        // expected to get no template.
        level.addEntity(elytraFrame, fromDisk);
        // The template is placed during this tick, after the frame was added.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        // Only south-facing frames holding the template count, so the elytra frame itself is left
        // out.
        return level.getEntitiesOfClass(ItemFrame.class, AROUND).stream()
                .filter(frame -> frame.getItem().is(JelloXCCA.QUEBECIUM_UPGRADE_SMITHING_TEMPLATE.get()) && frame.getDirection() == Direction.SOUTH)
                .map(ItemFrame::blockPosition).toList();
    }

    @Test
    void endShipElytraFramesGetATemplateBeside() {
        // Read as one in N: 1 gives a template to every eligible frame, so the cases below have a
        // fixed outcome, and Integer.MAX_VALUE gives none in this run.
        Config.END_CITY_SHIP_TEMPLATE_CHANCE.set(1);
        try {
            // With both sides walled, the template goes west, to x=-1.
            assertEquals(List.of(new BlockPos(-1, 0, 0)), templatesAfterTick(new ServerLevel(Level.END), true, true, false));
            // With only the east side walled, it goes east, to x=1.
            assertEquals(List.of(new BlockPos(1, 0, 0)), templatesAfterTick(new ServerLevel(Level.END), false, true, false));
            // Overworld levels get no template.
            assertEquals(List.of(), templatesAfterTick(new ServerLevel(Level.OVERWORLD), true, true, false));
            // No wall on either side, so there is nowhere to hang a template.
            assertEquals(List.of(), templatesAfterTick(new ServerLevel(Level.END), false, false, false));
            assertEquals(List.of(), templatesAfterTick(new ServerLevel(Level.END), true, true, true));
            Config.END_CITY_SHIP_TEMPLATE_CHANCE.set(Integer.MAX_VALUE);
            assertEquals(List.of(), templatesAfterTick(new ServerLevel(Level.END), true, true, false));
        } finally {
            // Restored to 2, the value LoadingTest expects, even when an assertion above fails.
            Config.END_CITY_SHIP_TEMPLATE_CHANCE.set(2);
        }
    }
}
