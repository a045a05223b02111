// Stand-in for Minecraft's ServerPlayer, with the game's part of a death and a respawn.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) { super(level, uuid); }

    public void die() {
        // Cancelling does not stop the death here, while in NeoForge a cancelled death event keeps
        // the player alive.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this));
        if (level().getGameRules().get(GameRules.KEEP_INVENTORY)) return;
        Inventory inventory = getInventory();
        List<ItemEntity> drops = new ArrayList<>();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) drops.add(new ItemEntity(level(), position(), stack));
        }
        // Drops spawn even if this event is cancelled, while NeoForge then drops nothing.
        NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, drops)).getDrops().forEach(level()::addFreshEntity);
        inventory.clearContent();
    }

    public ServerPlayer respawn() {
        ServerPlayer fresh = new ServerPlayer((ServerLevel) level(), getUUID());
        if (level().getGameRules().get(GameRules.KEEP_INVENTORY)) {
            for (int slot = 0; slot < getInventory().getContainerSize(); slot++) fresh.getInventory().setItem(slot, getInventory().getItem(slot));
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
        return fresh;
    }
}
