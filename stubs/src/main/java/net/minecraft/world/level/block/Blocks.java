// Stand-in for the vanilla blocks that the mod and Polymer's carrier pools use.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.stream.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public final class Blocks {
    public static final Block CAULDRON = new Block(new BlockBehaviour.Properties());
    public static final Block BARREL = new Block(new BlockBehaviour.Properties());
    public static final Block OAK_TRAPDOOR = new Block(new BlockBehaviour.Properties());
    /**
     * Minecraft's note block also has instrument, and its campfire lit and waterlogged; these
     * stubs omit them.
     */
    public static final Block NOTE_BLOCK = new Block(new BlockBehaviour.Properties(),
            new Property<>("note", IntStream.rangeClosed(0, 24).boxed().toList()),
            new Property<>("powered", List.of(false, true)));
    public static final Block CAMPFIRE = new Block(new BlockBehaviour.Properties(),
            BlockStateProperties.HORIZONTAL_FACING, new Property<>("signal_fire", List.of(false, true)));
}
