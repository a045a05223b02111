// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = nextId++;
    private final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private boolean alive = true;
    protected Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public int getId() { return id; }
    /**
     * Never false here, as nothing clears it, while in the game a removed entity is not alive.
     */
    public boolean isAlive() { return alive; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
}
