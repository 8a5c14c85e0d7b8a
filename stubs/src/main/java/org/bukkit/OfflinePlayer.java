// Stand-in for a Bukkit offline player: a player known by name.
package org.bukkit;

public class OfflinePlayer {

    private final String name;

    public OfflinePlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
