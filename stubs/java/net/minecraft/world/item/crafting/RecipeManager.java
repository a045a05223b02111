// Stand-in for the game's recipe loading: the serializer a recipe file's "type" names decodes it.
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
