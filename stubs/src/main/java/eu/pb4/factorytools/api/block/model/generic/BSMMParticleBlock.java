// Stand-in for factorytools' marker of blocks whose break particles come from their model.
package eu.pb4.factorytools.api.block.model.generic;

public interface BSMMParticleBlock {
}
