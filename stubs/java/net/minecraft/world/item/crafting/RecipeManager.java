// Stand-in for the game's recipe loading: data/<ns>/recipe/<path>.json decoded by the serializer its "type" names.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public final class RecipeManager {
    public static CustomRecipe load(Identifier id) {
        JsonObject json = ResourceManager.read("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json");
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
        return (CustomRecipe) serializer.codec().decode(json);
    }
}
