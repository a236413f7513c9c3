// Stand-in for the farmersdelight mod's content.
package vectorwing.farmersdelight;

import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import vectorwing.farmersdelight.common.block.*;

public final class FarmersDelight {
    public static final CookingPotBlock COOKING_POT = new CookingPotBlock(new BlockBehaviour.Properties());
    public static final CuttingBoardBlock CUTTING_BOARD = new CuttingBoardBlock(new BlockBehaviour.Properties());
    public static final CabinetBlock OAK_CABINET = new CabinetBlock(new BlockBehaviour.Properties());
    public static final CabinetBlock SPRUCE_CABINET = new CabinetBlock(new BlockBehaviour.Properties());
    public static final ParticleType<ParticleOptions> STEAM = new ParticleType<>();

    /**
     * This registers only these four blocks, their items and one particle, whereas the mod
     * registers many more.
     */
    public static void init() {
        register("cooking_pot", COOKING_POT);
        register("cutting_board", CUTTING_BOARD);
        register("oak_cabinet", OAK_CABINET);
        register("spruce_cabinet", SPRUCE_CABINET);
        BuiltInRegistries.PARTICLE_TYPE.register(Identifier.fromNamespaceAndPath("farmersdelight", "steam"), STEAM);
    }

    private static void register(String name, Block block) {
        var id = Identifier.fromNamespaceAndPath("farmersdelight", name);
        BuiltInRegistries.BLOCK.register(id, block);
        BuiltInRegistries.ITEM.register(id, new BlockItem(block));
    }
}
