// Stand-in for Minecraft's HolderLookup: resolves tags against the loaded data.
package net.minecraft.core;

import java.util.List;
import net.minecraft.tags.TagKey;

public interface HolderLookup {
    interface Provider {
        Provider LOADED_DATA = new Provider() {
            @Override
            public <T> HolderSet<T> getOrThrow(TagKey<T> tag) { return new HolderSet<>(List.copyOf(tag.members())); }
        };
        <T> HolderSet<T> getOrThrow(TagKey<T> tag);
    }
}
