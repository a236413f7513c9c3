// Stand-in for Minecraft's shared block state properties.
package net.minecraft.world.level.block.state.properties;

import java.util.*;
import net.minecraft.core.*;

public final class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING =
            new Property<>("facing", List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST));
    /**
     * Minecraft orders booleans true then false; here false first.
     */
    public static final Property<Boolean> WATERLOGGED = new Property<>("waterlogged", List.of(false, true));
    public static final Property<Boolean> OPEN = new Property<>("open", List.of(false, true));
}
