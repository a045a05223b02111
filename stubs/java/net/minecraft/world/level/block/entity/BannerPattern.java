// Stand-in for Minecraft's BannerPattern, as data/<ns>/banner_pattern/<path>.json gives it.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.Identifier;

public record BannerPattern(Identifier assetId, String translationKey) { }
