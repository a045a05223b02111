// Stand-in for Minecraft's MutableComponent (colours are not drawn).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    MutableComponent(String key) { this.key = key; }
    /**
     * The style is dropped here, while Minecraft records it on the component.
     */
    public MutableComponent withStyle(ChatFormatting style) { return this; }

    @Override
    public String getString() { return Language.getOrDefault(key); }
}
