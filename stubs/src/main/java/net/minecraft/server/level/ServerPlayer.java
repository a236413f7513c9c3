// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.network.*;
import net.minecraft.server.network.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;

    public ServerPlayer(GameProfile profile, Connection connection) {
        super(profile);
        // Minecraft sets this at join, not construction.
        this.connection = new ServerGamePacketListenerImpl(connection, this);
    }
}
