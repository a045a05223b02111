// Stand-in for Minecraft's Level: blocks (air where none is set), entities, random, rules; sounds are not played.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * A chunk counts as loaded only once setBlockAndUpdate has placed a block in it; setBlockAndUpdate
 * always succeeds and updates no neighbours; getEntitiesOfClass matches an entity by its position
 * lying in the box, where Minecraft tests its bounding box against it.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final RandomSource random = new RandomSource();
    private final GameRules gameRules = new GameRules();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public GameRules getGameRules() { return gameRules; }
    public int getMinY() { return dimension == OVERWORLD ? -64 : 0; }
    public int getMaxY() { return getMinY() + (dimension == OVERWORLD ? 384 : 256) - 1; }

    public static boolean isInSpawnableBounds(BlockPos pos) {
        return pos.getY() >= -20000000 && pos.getY() < 20000000
                && pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000;
    }

    public boolean hasChunkAt(BlockPos pos) { return loadedChunks.contains(chunkKey(pos)); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        loadedChunks.add(chunkKey(pos));
        blocks.put(pos.immutable(), state);
        return true;
    }

    private static long chunkKey(BlockPos pos) { return ((long) (pos.getX() >> 4) << 32) | ((pos.getZ() >> 4) & 0xFFFFFFFFL); }
    public boolean addFreshEntity(Entity entity) { return addEntity(entity, false); }

    public boolean addEntity(Entity entity, boolean loadedFromDisk) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) return false;
        entities.put(entity.getId(), entity);
        return true;
    }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public Entity getEntity(int id) { return entities.get(id); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.values().stream().filter(type::isInstance).filter(entity -> box.contains(entity.position())).map(type::cast).toList();
    }
}
