// Stand-in for farmersdelight's cooking pot block.
package vectorwing.farmersdelight.common.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * No block entity here, though the mod's cooking pot keeps one.
 */
public class CookingPotBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final Property<Support> SUPPORT = new Property<>("support", List.of(Support.values()));

    public CookingPotBlock(BlockBehaviour.Properties properties) {
        super(properties, FACING, SUPPORT, BlockStateProperties.WATERLOGGED);
    }

    public enum Support {
        NONE, TRAY, HANDLE
    }
}
