// Stand-in for farmersdelight's cabinet block.
package vectorwing.farmersdelight.common.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * No block entity here; the mod's cabinet has one for storage.
 */
public class CabinetBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;

    public CabinetBlock(BlockBehaviour.Properties properties) {
        super(properties, FACING, OPEN);
    }
}
