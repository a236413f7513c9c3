// Stand-in for Polymer's marker of blocks shown through carrier states.
package eu.pb4.polymer.blocks.api;

import eu.pb4.polymer.core.api.block.*;

public interface PolymerTexturedBlock extends PolymerBlock {
}
