// Stand-in for Minecraft's TagKey: members read from all data/<ns>/tags files of its path.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> MEMBERS = new HashMap<>();
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }

    public synchronized Set<Identifier> members() {
        Set<Identifier> members = MEMBERS.get(this);
        if (members != null) return members;
        members = new LinkedHashSet<>();
        String path = "data/" + location.getNamespace() + "/tags/" + registry.location().getPath() + "/" + location.getPath() + ".json";
        for (JsonObject file : ResourceManager.readAll(path)) {
            // Object entries with an id and required flag fail here, and a replace flag is
            // ignored, while the game accepts both.
            for (JsonElement value : file.getAsJsonArray("values")) {
                String entry = value.getAsString();
                if (entry.startsWith("#")) members.addAll(new TagKey<>(registry, Identifier.parse(entry.substring(1))).members());
                else members.add(Identifier.parse(entry));
            }
        }
        MEMBERS.put(this, members);
        return members;
    }
}
