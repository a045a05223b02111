// Stand-in for Minecraft's Component: text whose translatable keys read the lang files.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    static MutableComponent translatable(String key) { return new MutableComponent(key); }
}
