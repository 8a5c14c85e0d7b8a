package com.cyvebex.atlasstats;

import org.bukkit.entity.Player;

/**
 * Works out a player's experience in points from their level and the bar, by the game's level
 * formulas, which change at levels 16 and 31.
 */
public class ExperienceManager {

    /** The points that reaching the player's level takes, plus the bar's share of the next level. */
    public int getExp(Player p) {
        int level = p.getLevel();
        return (int) Math.round(getExpToReach(level) + p.getExp() * getExpToNext(level));
    }

    private double getExpToReach(int level) {
        if (level <= 16)
            return level * level + 6 * level;
        if (level <= 31)
            return 2.5 * level * level - 40.5 * level + 360;
        return 4.5 * level * level - 162.5 * level + 2220;
    }

    private int getExpToNext(int level) {
        if (level <= 15)
            return 2 * level + 7;
        if (level <= 30)
            return 5 * level - 38;
        return 9 * level - 158;
    }
}
