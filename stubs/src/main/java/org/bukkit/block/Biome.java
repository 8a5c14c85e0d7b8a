// Stand-in for the Bukkit API's Biome: a few biomes.
package org.bukkit.block;

public enum Biome {
    PLAINS, FOREST, DESERT, OCEAN, TAIGA, NETHER_WASTES, THE_END
}
