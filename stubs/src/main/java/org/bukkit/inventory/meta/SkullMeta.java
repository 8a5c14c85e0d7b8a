// Stand-in for a Bukkit head's meta: the player whose skin the head shows.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {

    private String owner;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    public boolean setOwningPlayer(OfflinePlayer player) {
        return setOwner(player.getName());
    }
}
