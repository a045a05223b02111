// Stand-in for Minecraft's SoundSource: the sound category the mod names.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
