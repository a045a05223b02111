// Stand-in for Minecraft's BlockBehaviour.Properties: only whether a block is replaceable is kept.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public static class Properties {
        boolean replaceable;
        public static Properties of() { return new Properties(); }
        /**
         * Arguments are ignored here; Minecraft keeps the colour, strength, tool rule and sound.
         */
        public Properties mapColor(MapColor mapColor) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties sound(SoundType soundType) { return this; }

        public Properties replaceable() {
            this.replaceable = true;
            return this;
        }
    }
}
