// Stand-in for a Minecraft client connection.
package net.minecraft.network;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public class Connection {
    public final boolean polymer;
    public final Map<Identifier, Object> polymerMetadata;
    public final Set<Identifier> channels;
    public Component disconnectReason;

    public Connection(boolean polymer, Map<Identifier, Object> polymerMetadata, Set<Identifier> channels) {
        this.polymer = polymer;
        this.polymerMetadata = polymerMetadata;
        this.channels = channels;
    }
}
