// Stand-in for FML's ModContainer: mod id, config specs and extension points.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();
    public ModContainer(String modId) { this.modId = modId; }
    public String getModId() { return modId; }
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }
    public ModConfigSpec getConfig(ModConfig.Type type) { return configs.get(type); }
    public <T> void registerExtensionPoint(Class<T> type, T extension) { extensionPoints.put(type, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> type) { return Optional.ofNullable(type.cast(extensionPoints.get(type))); }
}
