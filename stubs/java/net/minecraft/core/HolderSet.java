// Stand-in for Minecraft's HolderSet: the ids of a tag's entries.
package net.minecraft.core;

import java.util.List;
import net.minecraft.resources.Identifier;

public record HolderSet<T>(List<Identifier> entries) { }
