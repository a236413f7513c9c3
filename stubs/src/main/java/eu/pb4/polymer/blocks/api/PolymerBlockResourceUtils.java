// Stand-in for Polymer's carrier state pools: FULL_BLOCK has the 50 note block states, CAMPFIRE the 8 campfire states.
package eu.pb4.polymer.blocks.api;

import java.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class PolymerBlockResourceUtils {
    private static final Map<BlockModelType, ArrayDeque<BlockState>> POOLS = new EnumMap<>(BlockModelType.class);

    public static BlockState requestBlock(BlockModelType type, PolymerBlockModel model) {
        return POOLS.computeIfAbsent(type, key -> new ArrayDeque<>((key == BlockModelType.FULL_BLOCK ? Blocks.NOTE_BLOCK : Blocks.CAMPFIRE).getStateDefinition().getPossibleStates())).poll();
    }
}
