// Stand-in for Polymer's virtual entity holder.
package eu.pb4.polymer.virtualentity.api;

import eu.pb4.polymer.virtualentity.api.elements.*;
import java.util.*;
import net.minecraft.server.network.*;

public class ElementHolder {
    private final List<ItemDisplayElement> elements = new ArrayList<>();
    private final Set<ServerGamePacketListenerImpl> watching = new LinkedHashSet<>();

    public <T extends ItemDisplayElement> T addElement(T element) {
        this.elements.add(element);
        return element;
    }

    public List<ItemDisplayElement> getElements() {
        return this.elements;
    }

    /**
     * This stub only records the connection; Polymer's holder also sends its elements to the
     * player when watching starts.
     */
    public boolean startWatching(ServerGamePacketListenerImpl player) {
        return this.watching.add(player);
    }

    public Set<ServerGamePacketListenerImpl> getWatchingPlayers() {
        return this.watching;
    }

    /**
     * Empty in this stub; Polymer's tick also ticks the elements and sends their updates to
     * watchers.
     */
    public void tick() {
    }
}
