/*
 * Sets up server-side syncing for entries in native namespaces. After
 * NativeClientCompat.initialize, it walks the block, item and particle-type registries. For every
 * entry whose key isNativeNamespace accepts, it replaces the entry's Polymer overlay with one
 * picked by a per-registry function. Cooking pots, cabinets and cutting boards get
 * DirectPolymerBlock overlays, and the cutting board's overlay is also registered as its
 * element-holder source. Other entries keep an existing Polymer overlay inside an OptionalNative
 * wrapper, and those without one get an empty OptionalNativeRegistryOverlay.
 */
package eu.pb4.farmersdelightpatch.impl;

import eu.pb4.farmersdelightpatch.impl.block.DirectPolymerBlock;
import eu.pb4.farmersdelightpatch.impl.compat.NativeClientCompat;
import eu.pb4.farmersdelightpatch.impl.compat.OptionalNativeParticleType;
import eu.pb4.farmersdelightpatch.impl.compat.OptionalNativePolymerBlock;
import eu.pb4.farmersdelightpatch.impl.compat.OptionalNativePolymerItem;
import eu.pb4.farmersdelightpatch.impl.compat.OptionalNativeRegistryOverlay;
import eu.pb4.polymer.core.api.block.PolymerBlock;
import eu.pb4.polymer.core.api.item.PolymerItem;
import eu.pb4.polymer.core.api.other.PolymerParticleType;
import eu.pb4.polymer.core.api.utils.PolymerSyncedObject;
import eu.pb4.polymer.virtualentity.api.BlockWithElementHolder;

import java.util.function.BiFunction;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vectorwing.farmersdelight.common.block.CabinetBlock;
import vectorwing.farmersdelight.common.block.CookingPotBlock;
import vectorwing.farmersdelight.common.block.CuttingBoardBlock;

public final class FarmersDelightPolymerPatch implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("farmers-delight-patch");

    @Override
    public void onInitialize() {
        NativeClientCompat.initialize();
        // The checks run in order, and for the three Farmer's Delight block types the existing
        // overlay is ignored.
        overlay(BuiltInRegistries.BLOCK, (block, existing) -> {
            if (block instanceof CookingPotBlock cookingPot) {
                return new OptionalNativePolymerBlock(DirectPolymerBlock.cookingPot(cookingPot));
            }
            if (block instanceof CabinetBlock cabinet) {
                // The registry path, such as oak_cabinet, goes to the factory with the block.
                return new OptionalNativePolymerBlock(DirectPolymerBlock.cabinet(cabinet, BuiltInRegistries.BLOCK.getKey(block).getPath()));
            }
            if (block instanceof CuttingBoardBlock cuttingBoard) {
                // The cast below needs the cutting-board factory's result to implement
                // BlockWithElementHolder, or startup fails with a ClassCastException.
                var direct = DirectPolymerBlock.cuttingBoard(cuttingBoard);
                // Each placed board gets its CuttingBoardModel from this overlay.
                BlockWithElementHolder.registerOverlay(block, (BlockWithElementHolder) direct);
                return new OptionalNativePolymerBlock(direct);
            }
            return existing instanceof PolymerBlock polymerBlock ? new OptionalNativePolymerBlock(polymerBlock) : null;
        });
        overlay(BuiltInRegistries.ITEM, (item, existing) ->
                existing instanceof PolymerItem polymerItem ? new OptionalNativePolymerItem(item, polymerItem) : null);
        overlay(BuiltInRegistries.PARTICLE_TYPE, (type, existing) ->
                existing instanceof PolymerParticleType<?> polymerType ? new OptionalNativeParticleType<>(polymerType) : null);
    }

    /**
     * Where wrap gives no overlay, matching clients receive the entry raw and others nothing.
     */
    private static <T> void overlay(Registry<T> registry, BiFunction<T, PolymerSyncedObject<T>, PolymerSyncedObject<T>> wrap) {
        for (var entry : registry) {
            if (NativeClientCompat.isNativeNamespace(registry.getKey(entry))) {
                var overlay = wrap.apply(entry, PolymerSyncedObject.getSyncedObject(entry));
                // A null from wrap, including an existing overlay of an unexpected type, drops
                // that overlay in favour of the empty one.
                PolymerSyncedObject.setSyncedObject(entry, overlay != null ? overlay : new OptionalNativeRegistryOverlay<>(null));
            }
        }
    }
}
