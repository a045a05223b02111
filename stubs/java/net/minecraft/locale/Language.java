// Stand-in for Minecraft's Language: text from every assets/*/lang/en_us.json.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Map<String, String> entries;

    /**
     * Static here, while Minecraft's is an instance method reached through Language.getInstance().
     */
    public static synchronized String getOrDefault(String key) {
        if (entries == null) {
            entries = new HashMap<>();
            for (String namespace : ResourceManager.list("assets")) {
                ResourceManager.readAll("assets/" + namespace + "/lang/en_us.json")
                        .forEach(file -> file.entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString())));
            }
        }
        return entries.getOrDefault(key, key);
    }
}
