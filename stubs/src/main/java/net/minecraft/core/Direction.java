// Stand-in for Minecraft's directions.
package net.minecraft.core;

public enum Direction {
    NORTH, EAST, SOUTH, WEST, UP, DOWN
}
