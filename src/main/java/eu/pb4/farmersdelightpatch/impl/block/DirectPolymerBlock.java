/*
 * Maps every server block state of a Farmers Delight cooking pot, cabinet or cutting board to a
 * client block state that Polymer sends with a textured model. Each factory walks all possible
 * states, builds a model path and a y rotation from the state's properties, and asks Polymer for a
 * carrier state of a model type. If none is returned, it uses a vanilla block instead and logs a
 * warning. getPolymerBlockState then only reads the finished map, and the cutting board variant
 * also attaches a per-position element holder.
 */
package eu.pb4.farmersdelightpatch.impl.block;

import eu.pb4.factorytools.api.block.model.generic.BSMMParticleBlock;
import eu.pb4.farmersdelightpatch.impl.FarmersDelightPolymerPatch;
import eu.pb4.farmersdelightpatch.impl.model.CuttingBoardModel;
import eu.pb4.polymer.blocks.api.BlockModelType;
import eu.pb4.polymer.blocks.api.PolymerBlockModel;
import eu.pb4.polymer.blocks.api.PolymerBlockResourceUtils;
import eu.pb4.polymer.blocks.api.PolymerTexturedBlock;
import eu.pb4.polymer.virtualentity.api.BlockWithElementHolder;
import eu.pb4.polymer.virtualentity.api.ElementHolder;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.context.PacketContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.CabinetBlock;
import vectorwing.farmersdelight.common.block.CookingPotBlock;
import vectorwing.farmersdelight.common.block.CuttingBoardBlock;

public class DirectPolymerBlock implements PolymerTexturedBlock, BSMMParticleBlock {
    /**
     * Filled once by a factory and never changed afterwards; keys are compared by identity because
     * each block state is a single shared instance.
     */
    private final Map<BlockState, BlockState> states;

    private DirectPolymerBlock(final Map<BlockState, BlockState> states) {
        this.states = states;
    }

    public static DirectPolymerBlock cookingPot(final CookingPotBlock block) {
        final var states = new IdentityHashMap<BlockState, BlockState>();
        // Caches carriers by key so states that differ only in other properties reuse one request;
        // for example, support NONE facing EAST gives key "FULL_BLOCK:block/cooking_pot:90".
        final var allocated = new HashMap<String, BlockState>();
        for (final var state : block.getStateDefinition().getPossibleStates()) {
            final var path = switch (state.getValue(CookingPotBlock.SUPPORT)) {
                case NONE -> "block/cooking_pot";
                case TRAY -> "block/cooking_pot_tray";
                case HANDLE -> "block/cooking_pot_handle";
            };
            final var blockModelType = BlockModelType.FULL_BLOCK;
            final var yRotation = rotation(state.getValue(CookingPotBlock.FACING));
            final var allocationKey = blockModelType.name() + ":" + path + ":" + yRotation;
            final var clientState = allocated.computeIfAbsent(allocationKey, key ->
                    requestBlockOrPlaceholder(blockModelType,
                            PolymerBlockModel.of(Identifier.fromNamespaceAndPath("farmersdelight", path), 0, yRotation),
                            key, Blocks.CAULDRON.defaultBlockState()));
            states.put(state, clientState);
        }
        return new DirectPolymerBlock(states);
    }

    public static DirectPolymerBlock cabinet(final CabinetBlock block, final String name) {
        final var states = new IdentityHashMap<BlockState, BlockState>();
        for (final var state : block.getStateDefinition().getPossibleStates()) {
            // An open state appends "_open", so a cabinet named "x" that is open uses model
            // "block/x_open".
            final var path = "block/" + name + (state.getValue(CabinetBlock.OPEN) ? "_open" : "");
            final var yRotation = rotation(state.getValue(CabinetBlock.FACING));
            // No cache map is used here, so every state makes its own request and this key only
            // labels a possible warning.
            final var allocationKey = "cabinet:" + name + ":" + yRotation + ":" + state.getValue(CabinetBlock.OPEN);
            states.put(state, requestBlockOrPlaceholder(
                    BlockModelType.FULL_BLOCK,
                    PolymerBlockModel.of(Identifier.fromNamespaceAndPath("farmersdelight", path), 0, yRotation),
                    allocationKey,
                    Blocks.BARREL.defaultBlockState()
            ));
        }
        return new DirectPolymerBlock(states);
    }

    public static DirectPolymerBlock cuttingBoard(final CuttingBoardBlock block) {
        final var states = new IdentityHashMap<BlockState, BlockState>();
        final var allocated = new HashMap<String, BlockState>();
        for (final var state : block.getStateDefinition().getPossibleStates()) {
            final var blockModelType = BlockModelType.CAMPFIRE;
            final var yRotation = rotation(state.getValue(CuttingBoardBlock.FACING));
            // The key holds only the rotation, so the cutting board makes at most four carrier
            // requests whatever its other properties are.
            final var allocationKey = blockModelType.name() + ":" + yRotation;
            final var clientState = allocated.computeIfAbsent(allocationKey, key ->
                    requestBlockOrPlaceholder(blockModelType,
                            PolymerBlockModel.of(Identifier.fromNamespaceAndPath("farmersdelight", "block/cutting_board"), 0, yRotation),
                            key, Blocks.OAK_TRAPDOOR.defaultBlockState()));
            states.put(state, clientState);
        }
        // Returning the subclass lets Polymer see BlockWithElementHolder and build a
        // CuttingBoardModel for each placed board.
        return new WithElementHolder(states);
    }

    /**
     * Turns a horizontal facing into degrees clockwise from north, for example SOUTH gives 180. UP
     * or DOWN throws, so callers must pass a horizontal FACING value.
     */
    private static int rotation(final Direction direction) {
        return switch (direction) {
            case NORTH -> 0;
            case EAST -> 90;
            case SOUTH -> 180;
            case WEST -> 270;
            default -> throw new IllegalArgumentException("Expected a horizontal direction, got " + direction);
        };
    }

    private static BlockState requestBlockOrPlaceholder(final BlockModelType type, final PolymerBlockModel model,
            final String allocationKey, final BlockState fallback) {
        // A null result means Polymer handed out no state of this model type. The given vanilla
        // state is then sent instead, so clients see that vanilla block rather than the model.
        final var state = PolymerBlockResourceUtils.requestBlock(type, model);
        if (state != null) return state;
        FarmersDelightPolymerPatch.LOGGER.warn(
                "FDPOLYMER_CARRIER_EXHAUSTED allocation={} model-type={} fallback={}",
                allocationKey,
                type,
                fallback
        );
        return fallback;
    }

    @Override
    public BlockState getPolymerBlockState(final BlockState state, final PacketContext context) {
        // Only states from the block's own state definition are in the map, so a state of any
        // other block throws here.
        final var clientState = this.states.get(state);
        if (clientState == null) {
            throw new IllegalStateException("Missing direct Polymer state for " + state);
        }
        return clientState;
    }

    private static final class WithElementHolder extends DirectPolymerBlock implements BlockWithElementHolder {
        private WithElementHolder(final Map<BlockState, BlockState> states) {
            super(states);
        }

        @Override
        public ElementHolder createElementHolder(final ServerLevel world, final BlockPos pos, final BlockState state) {
            return new CuttingBoardModel(world, state, pos);
        }
    }
}
