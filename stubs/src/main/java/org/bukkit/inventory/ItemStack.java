// Stand-in for a Bukkit item stack. Heads and skulls carry a SkullMeta. Unlike the real API,
// getItemMeta hands out the stack's own meta rather than a copy.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        boolean skull = type.name().endsWith("_HEAD") || type.name().endsWith("_SKULL");
        this.meta = skull ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }
}
