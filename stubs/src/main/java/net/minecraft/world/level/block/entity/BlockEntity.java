// Stand-in for a Minecraft block entity.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
