// Stand-in for a Bukkit world: a name, a spawn point and the biomes set at places in it.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;

public class World {

    private final String name;
    private final Location spawn = new Location(this, 0, 64, 0);
    private final Map<List<Integer>, Biome> biomes = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    /** The biome set at this block, plains where none is. */
    public Biome getBiome(int x, int y, int z) {
        return biomes.getOrDefault(List.of(x, y, z), Biome.PLAINS);
    }

    public void setBiome(int x, int y, int z, Biome biome) {
        biomes.put(List.of(x, y, z), biome);
    }
}
