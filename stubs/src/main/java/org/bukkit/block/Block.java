// Stand-in for a Bukkit block: only its biome.
package org.bukkit.block;

public class Block {

    private final Biome biome;

    public Block(Biome biome) {
        this.biome = biome;
    }

    public Biome getBiome() {
        return biome;
    }
}
