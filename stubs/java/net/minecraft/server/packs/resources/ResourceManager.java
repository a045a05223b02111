// Stand-in for the game's resource and data pack loading, from the classpath.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourceManager {
    public static List<JsonObject> readAll(String path) {
        List<JsonObject> files = new ArrayList<>();
        for (URL url : find(path)) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                files.add(JsonParser.parseReader(reader).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }

    public static JsonObject read(String path) {
        List<JsonObject> files = readAll(path);
        if (files.isEmpty()) throw new IllegalArgumentException("Missing resource " + path);
        return files.get(0);
    }

    public static List<String> list(String folder) {
        List<String> names = new ArrayList<>();
        for (URL url : find(folder)) {
            try (var children = Files.list(Path.of(url.toURI()))) {
                children.forEach(child -> names.add(child.getFileName().toString()));
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return names;
    }

    private static List<URL> find(String path) {
        try {
            return Collections.list(ResourceManager.class.getClassLoader().getResources(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
