/*
 * Joins test players through Main.join, each with a fresh random UUID and a Connection describing
 * the client. Vanilla clients may announce channels, Polymer clients carry handshake metadata, and
 * matching clients carry the profile fingerprint; log captures System.err during an action.
 */
package eu.pb4.farmersdelightpatch;

import eu.pb4.farmersdelightpatch.impl.compat.*;
import java.io.*;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

final class TestServer {
    static ServerPlayer vanilla(String name, Identifier... channels) {
        return Main.join(name, UUID.randomUUID(), new Connection(false, Map.of(), Set.of(channels)));
    }

    static ServerPlayer polymer(String name, Map<Identifier, Object> metadata) {
        return Main.join(name, UUID.randomUUID(), new Connection(true, metadata, Set.of()));
    }

    static ServerPlayer matching(String name) {
        return polymer(name, Map.of(NativeClientCompat.PROFILE_METADATA, StringTag.valueOf(NativeClientCompat.PROFILE_FINGERPRINT)));
    }

    static String log(Runnable action) {
        var err = System.err;
        var out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }
}
