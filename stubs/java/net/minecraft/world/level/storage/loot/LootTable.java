// Stand-in for the game's loot tables: each pool gives its first entry whose conditions pass.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    /**
     * Reads the table file directly. Unlike Minecraft, pools ignore rolls and weights, and each
     * pool gives only its first passing entry as one item, with no functions.
     */
    public static List<ItemStack> getRandomItems(Identifier id, LootContext context) {
        List<ItemStack> drops = new ArrayList<>();
        JsonObject table = ResourceManager.read("data/" + id.getNamespace() + "/loot_table/" + id.getPath() + ".json");
        for (JsonElement pool : table.getAsJsonArray("pools")) {
            for (JsonElement element : pool.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = element.getAsJsonObject();
                if (passes(entry, context)) {
                    drops.add(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()))));
                    break;
                }
            }
        }
        return drops;
    }

    private static boolean passes(JsonObject entry, LootContext context) {
        if (!entry.has("conditions")) return true;
        for (JsonElement element : entry.getAsJsonArray("conditions")) {
            JsonObject condition = element.getAsJsonObject();
            Identifier type = Identifier.parse(condition.get("condition").getAsString());
            if (!BuiltInRegistries.LOOT_CONDITION_TYPE.getValue(type).decode(condition).test(context)) return false;
        }
        return true;
    }
}
