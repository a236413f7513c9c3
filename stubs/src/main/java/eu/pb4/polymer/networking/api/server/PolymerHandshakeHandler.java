// Stand-in for Polymer's handshake state of a connection.
package eu.pb4.polymer.networking.api.server;

public interface PolymerHandshakeHandler {
    boolean isPolymer();
}
