// Stand-in for a Minecraft block.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class Block {
    private final StateDefinition stateDefinition;

    public Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
        List<Map<Property<?>, Object>> combinations = List.of(Map.of());
        for (var property : stateProperties) {
            var next = new ArrayList<Map<Property<?>, Object>>();
            for (var combination : combinations) {
                for (var value : property.values()) {
                    var values = new LinkedHashMap<>(combination);
                    values.put(property, value);
                    next.add(values);
                }
            }
            combinations = next;
        }
        this.stateDefinition = new StateDefinition(combinations.stream().map(values -> new BlockState(this, values)).toList());
    }

    public StateDefinition getStateDefinition() {
        return this.stateDefinition;
    }

    /**
     * Minecraft gives the registerDefaultState state; this stub gives the first combination, each
     * property at its first value.
     */
    public BlockState defaultBlockState() {
        return this.stateDefinition.getPossibleStates().get(0);
    }
}
