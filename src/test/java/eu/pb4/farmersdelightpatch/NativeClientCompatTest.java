/*
 * Tests NativeClientCompat on the server and client sides after Main.start and Main.startClient.
 * It checks that the handshake disconnects Polymer clients with a missing or different
 * fingerprint, and that the client flag follows joining and leaving. It also checks renderer and
 * Bedrock detection, Bedrock board placement and the collision override. The static boards counter
 * gives every use call a fresh board position across all tests.
 */
package eu.pb4.farmersdelightpatch;

import static org.junit.jupiter.api.Assertions.*;
import static vectorwing.farmersdelight.FarmersDelight.*;

import eu.pb4.farmersdelightpatch.impl.compat.*;
import eu.pb4.polymer.core.api.block.*;
import eu.pb4.polymer.core.api.utils.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;
import vectorwing.farmersdelight.common.block.entity.*;

class NativeClientCompatTest {
    private static final Item CARROT = new Item();
    private static int boards;

    @BeforeAll
    static void start() throws Exception {
        Main.start();
        Main.startClient();
    }

    @Test
    void polymerClientsWithoutTheFingerprintAreDisconnected() {
        // One Polymer client sends another fingerprint and one sends no metadata; both are
        // expected to be disconnected.
        var other = TestServer.polymer("Other", Map.of(NativeClientCompat.PROFILE_METADATA, StringTag.valueOf("other")));
        var none = TestServer.polymer("None", Map.of());
        assertTrue(other.connection.connection.disconnectReason.text().contains("profile does not match"));
        assertTrue(none.connection.connection.disconnectReason.text().contains("profile does not match"));
        assertNull(TestServer.vanilla("Alex").connection.connection.disconnectReason);

        var client = new ServerPlayer[1];
        var log = TestServer.log(() -> client[0] = Main.joinClient("Steve"));
        assertNull(client[0].connection.connection.disconnectReason);
        // Joining the local client is expected to log that the native profile was enabled for that
        // player.
        assertTrue(log.contains("Enabled native Java content profile native-java-bedrock-007 for Steve"), log);
    }

    @Test
    void clientIsNativeOnlyWhileOnAServerThatPublishesTheFingerprint() {
        Main.joinClient("Steve");
        assertTrue(NativeClientCompatClient.isNativeEnabled());
        Main.leaveClient();
        assertFalse(NativeClientCompatClient.isNativeEnabled());
    }

    @Test
    void nativeRendererIsTheLocalClientOrAnnouncedChannel() {
        assertTrue(NativeClientCompat.hasNativeRenderer(Main.joinClient("Steve")));
        assertTrue(NativeClientCompat.hasNativeRenderer(TestServer.vanilla("Renderer", NativeClientCompat.NativeRenderCapability.TYPE.id())));
        assertFalse(NativeClientCompat.hasNativeRenderer(TestServer.vanilla("Alex")));
    }

    // Uses the stack on a new board; gives the count on the board, the last result and the count in hand.
    private static int[] use(ServerPlayer player, ItemStack stack, int times) {
        // Post-increment puts each call's board one block further along x.
        var pos = new BlockPos(boards++, 64, 0);
        Main.place(pos, CUTTING_BOARD.defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        var result = InteractionResult.PASS;
        for (var i = 0; i < times; i++) {
            // Each use takes the stack currently in hand, so items moved to the board shrink the
            // stack for the next use.
            result = CUTTING_BOARD.useItemOn(player.getItemInHand(InteractionHand.MAIN_HAND), CUTTING_BOARD.defaultBlockState(), Main.LEVEL, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult());
        }
        var board = (CuttingBoardBlockEntity) Main.LEVEL.getBlockEntity(pos);
        return new int[] {board.getStoredItem().getCount(), result.ordinal(), player.getItemInHand(InteractionHand.MAIN_HAND).getCount()};
    }

    @Test
    void bedrockPlayersAreSyntheticUuidsOrFloodgatePlayers() {
        // The two fixed UUIDs differ only in their third group; the first is expected to count as
        // Bedrock and the second not.
        assertTrue(NativeClientCompat.isBedrock(UUID.fromString("00000000-0000-0000-0009-000000000001")));
        assertFalse(NativeClientCompat.isBedrock(UUID.fromString("00000000-0000-0001-0009-000000000001")));
        var linked = UUID.randomUUID();
        // A random UUID counts as Bedrock once that player joins through joinBedrock, and an
        // unjoined one does not.
        Main.joinBedrock("Linked", linked);
        assertTrue(NativeClientCompat.isBedrock(linked));
        assertFalse(NativeClientCompat.isBedrock(UUID.randomUUID()));
    }

    @Test
    void bedrockPlayersPutOneItemOnTheBoard() {
        var bedrock = Main.joinBedrock("Bedrock", UUID.fromString("00000000-0000-0000-0009-000000000002"));
        // Five carrots used twice: the board takes one, the second use passes, and four stay in
        // hand.
        assertArrayEquals(new int[] {1, InteractionResult.PASS.ordinal(), 4}, use(bedrock, new ItemStack(CARROT, 5), 2));
        // A cutting-board block item is not stored: the board stays empty, the use consumes, and
        // the one item stays in hand.
        assertArrayEquals(new int[] {0, InteractionResult.CONSUME.ordinal(), 1}, use(bedrock, new ItemStack(new BlockItem(CUTTING_BOARD), 1), 1));
        bedrock.getAbilities().instabuild = true;
        // In creative mode the board still takes one carrot, and the hand keeps all five.
        assertArrayEquals(new int[] {1, InteractionResult.SUCCESS.ordinal(), 5}, use(bedrock, new ItemStack(CARROT, 5), 1));
        // A vanilla player puts all five carrots on the board and is left with none.
        assertArrayEquals(new int[] {5, InteractionResult.SUCCESS.ordinal(), 0}, use(TestServer.vanilla("Alex"), new ItemStack(CARROT, 5), 1));
    }

    @Test
    void collisionOverrideIsSkippedForBedrockAndMatchingPlayers() {
        var overlay = (PolymerBlock) PolymerSyncedObject.getSyncedObject((Block) COOKING_POT);
        var state = COOKING_POT.defaultBlockState();
        var pos = new BlockPos(0, 0, 0);
        assertFalse(overlay.overridePlayerCollisionsWithPolymer(Main.LEVEL, pos, state, Main.joinBedrock("Bedrock", UUID.randomUUID())));
        assertFalse(overlay.overridePlayerCollisionsWithPolymer(Main.LEVEL, pos, state, TestServer.matching("Native")));
        assertTrue(overlay.overridePlayerCollisionsWithPolymer(Main.LEVEL, pos, state, TestServer.vanilla("Alex")));
    }
}
