/*
 * Tests the mod initializer end to end. Before Main.start, two vinery entries get Polymer overlays
 * so the initializer finds existing overlays to wrap. The tests then check the attached overlay
 * types and the fingerprint in server metadata, and the states vanilla and matching connections
 * receive. They also check the vanilla fallbacks once carrier pools run out, the cutting-board
 * display, and how wrapped and bare entries reach each kind of client. Registries, overlays and
 * pools are static, so all tests in the run share them.
 */
package eu.pb4.farmersdelightpatch;

import static org.junit.jupiter.api.Assertions.*;
import static vectorwing.farmersdelight.FarmersDelight.*;

import eu.pb4.farmersdelightpatch.impl.block.*;
import eu.pb4.farmersdelightpatch.impl.compat.*;
import eu.pb4.polymer.blocks.api.*;
import eu.pb4.polymer.core.api.block.*;
import eu.pb4.polymer.core.api.item.*;
import eu.pb4.polymer.core.api.other.*;
import eu.pb4.polymer.core.api.utils.*;
import eu.pb4.polymer.networking.api.server.*;
import java.util.*;
import java.util.stream.*;
import net.fabricmc.fabric.api.networking.v1.context.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import org.junit.jupiter.api.*;
import vectorwing.farmersdelight.common.block.entity.*;

class FarmersDelightPolymerPatchTest {
    private static final Item GRAPES = new Item();
    private static final Item FALLBACK_ITEM = new Item();
    private static final ParticleType<ParticleOptions> FALLING_LEAVES = new ParticleType<>();
    private static final ParticleType<ParticleOptions> FALLBACK_PARTICLE = new ParticleType<>();

    @BeforeAll
    static void start() throws Exception {
        // Another Polymer mod's entries, in a native namespace, that carry overlays before this mod starts.
        BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("vinery", "grapes"), GRAPES);
        // Replaces grapes with FALLBACK_ITEM for any stack and context.
        PolymerSyncedObject.setSyncedObject(GRAPES, (PolymerItem) (stack, context) -> FALLBACK_ITEM);
        BuiltInRegistries.PARTICLE_TYPE.register(Identifier.fromNamespaceAndPath("vinery", "falling_leaves"), FALLING_LEAVES);
        PolymerSyncedObject.setSyncedObject(FALLING_LEAVES, (PolymerParticleType<ParticleOptions>) (type, context) -> FALLBACK_PARTICLE);
        // Must come after the overlays above, since the initializer reads each entry's current
        // overlay when it wraps it.
        Main.start();
    }

    /**
     * Runs every possible state through getSyncedState; the set drops duplicates, so its size
     * counts the distinct states a client would see.
     */
    private static Set<BlockState> sent(Block block, PacketContext context) {
        return block.getStateDefinition().getPossibleStates().stream().map(state -> PolymerBlock.getSyncedState(state, context)).collect(Collectors.toSet());
    }

    @Test
    void startAttachesOverlaysAndPublishesTheFingerprint() {
        for (Block block : List.of(COOKING_POT, OAK_CABINET, SPRUCE_CABINET, CUTTING_BOARD)) {
            assertInstanceOf(OptionalNativePolymerBlock.class, PolymerSyncedObject.getSyncedObject(block));
        }
        assertEquals(StringTag.valueOf(NativeClientCompat.PROFILE_FINGERPRINT), PolymerServerNetworking.SERVER_METADATA.get(NativeClientCompat.PROFILE_METADATA));
    }

    @Test
    void vanillaConnectionsGetCarrierStatesAndMatchingOnesTheRealStates() {
        var vanilla = TestServer.vanilla("Alex").connection;
        // 12 distinct results means no two cooking-pot states share a carrier.
        assertEquals(12, sent(COOKING_POT, vanilla).size());
        // Open and closed cabinets differ: each of the 8 states has its own carrier.
        assertEquals(8, sent(OAK_CABINET, vanilla).size());
        var board = sent(CUTTING_BOARD, vanilla);
        // The board's states map onto 4 distinct campfire states, out of the 8 in the campfire
        // pool.
        assertEquals(4, board.size());
        board.forEach(carrier -> assertSame(Blocks.CAMPFIRE, carrier.getBlock()));
        var matching = TestServer.matching("Native").connection;
        // A matching connection receives every real state unchanged.
        assertEquals(Set.copyOf(COOKING_POT.getStateDefinition().getPossibleStates()), sent(COOKING_POT, matching));
        var overlay = (PolymerBlock) PolymerSyncedObject.getSyncedObject((Block) COOKING_POT);
        // The cooking pot's overlay rejects a state of another block with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> overlay.getPolymerBlockState(Blocks.BARREL.defaultBlockState(), vanilla));
    }

    @Test
    void exhaustedCarrierPoolsFallBackToVanillaBlocks() {
        // Polls every pool until requestBlock returns null, leaving the pools empty for the rest
        // of the run.
        for (var type : BlockModelType.values()) {
            while (PolymerBlockResourceUtils.requestBlock(type, null) != null) {
            }
        }
        var log = TestServer.log(() -> {
            // Overlays built after the drain, with a null context, fall back to cauldron, barrel
            // and oak trapdoor.
            assertSame(Blocks.CAULDRON.defaultBlockState(), DirectPolymerBlock.cookingPot(COOKING_POT).getPolymerBlockState(COOKING_POT.defaultBlockState(), null));
            assertSame(Blocks.BARREL.defaultBlockState(), DirectPolymerBlock.cabinet(OAK_CABINET, "oak_cabinet").getPolymerBlockState(OAK_CABINET.defaultBlockState(), null));
            assertSame(Blocks.OAK_TRAPDOOR.defaultBlockState(), DirectPolymerBlock.cuttingBoard(CUTTING_BOARD).getPolymerBlockState(CUTTING_BOARD.defaultBlockState(), null));
        });
        // The log text doubles as the failure message.
        assertTrue(log.contains("FDPOLYMER_CARRIER_EXHAUSTED"), log);
    }

    @Test
    void cuttingBoardModelShowsItsItemToPlayersWithoutTheNativeRenderer() {
        var vanilla = TestServer.vanilla("Alex");
        // Joins as a vanilla client that announces the native render capability's channel.
        var renderer = TestServer.vanilla("Renderer", NativeClientCompat.NativeRenderCapability.TYPE.id());
        var pos = new BlockPos(0, 64, 0);
        Main.place(pos, CUTTING_BOARD.defaultBlockState());
        var carrot = new ItemStack(new Item(), 1);
        ((CuttingBoardBlockEntity) Main.LEVEL.getBlockEntity(pos)).addItem(carrot);
        // One tick copies the board's stored item into the model's display.
        Main.tick();
        var model = Main.HOLDERS.get(0);
        // Compares the displayed item with the carrot's, then checks that only the player without
        // the renderer watches.
        assertSame(carrot.getItem(), model.getElements().get(0).getItem().getItem());
        assertTrue(model.getWatchingPlayers().contains(vanilla.connection));
        assertFalse(model.getWatchingPlayers().contains(renderer.connection));
    }

    @Test
    void existingOverlaysAreWrappedAndOtherEntriesReachOnlyMatchingClients() {
        var vanilla = TestServer.vanilla("Alex").connection;
        var matching = TestServer.matching("Native").connection;
        // The wrapped vinery overlays give matching connections the real entries and vanilla ones
        // the original fallbacks.
        assertSame(GRAPES, PolymerSyncedObject.getSyncedReplacement(GRAPES, matching));
        assertSame(FALLBACK_ITEM, PolymerSyncedObject.getSyncedReplacement(GRAPES, vanilla));
        assertSame(FALLING_LEAVES, PolymerSyncedObject.getSyncedReplacement(FALLING_LEAVES, matching));
        assertSame(FALLBACK_PARTICLE, PolymerSyncedObject.getSyncedReplacement(FALLING_LEAVES, vanilla));
        var cabinet = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("farmersdelight", "oak_cabinet"));
        assertSame(cabinet, PolymerSyncedObject.getSyncedReplacement(cabinet, matching));
        // The test expects the cabinet item to reach vanilla connections as null, as for entries
        // that got no wrapped overlay.
        assertNull(PolymerSyncedObject.getSyncedReplacement(cabinet, vanilla));
    }
}
