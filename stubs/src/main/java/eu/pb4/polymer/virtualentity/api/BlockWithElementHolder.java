// Stand-in for Polymer's block hook that attaches an element holder to each placed block.
package eu.pb4.polymer.virtualentity.api;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public interface BlockWithElementHolder {
    Map<Block, BlockWithElementHolder> OVERLAYS = new IdentityHashMap<>();

    ElementHolder createElementHolder(ServerLevel world, BlockPos pos, BlockState state);

    static void registerOverlay(Block block, BlockWithElementHolder overlay) {
        OVERLAYS.put(block, overlay);
    }

    static BlockWithElementHolder get(BlockState state) {
        return OVERLAYS.get(state.getBlock());
    }
}
