// Stand-in for Minecraft's LootContext: the parameters a loot roll is given.
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import net.minecraft.util.context.ContextKey;

public class LootContext {
    private final Map<ContextKey<?>, Object> parameters;
    public LootContext(Map<ContextKey<?>, Object> parameters) { this.parameters = parameters; }

    @SuppressWarnings("unchecked")
    public <T> T getOptionalParameter(ContextKey<T> key) { return (T) parameters.get(key); }
}
