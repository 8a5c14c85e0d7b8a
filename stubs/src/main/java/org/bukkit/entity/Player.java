// Stand-in for a Bukkit player on the stand-in server: statistics, experience, place, messages and
// the inventory open before them. It keeps every message it was sent, and the server prints it.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Player extends OfflinePlayer implements CommandSender {

    private final Server server;
    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private final Map<String, Integer> statistics = new HashMap<>();
    private Location location;
    private Inventory open;
    private int level;
    private float exp;
    private int totalExperience;

    public Player(Server server, String name, boolean op, Location location) {
        super(name);
        this.server = server;
        this.op = op;
        this.location = location;
    }

    /** The same for the same name, as on a server in offline mode. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        server.out.accept("[" + getName() + "] " + message);
    }

    /** Every message this player was sent, in order. */
    public List<String> getMessages() {
        return messages;
    }

    /** An op has every permission; others have those whose plugin.yml default is true. */
    @Override
    public boolean hasPermission(String permission) {
        return op || server.isPermissionForAll(permission);
    }

    public Server getServer() {
        return server;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location to) {
        location = to;
    }

    public int getStatistic(Statistic statistic) {
        return statistics.getOrDefault(statistic.name(), 0);
    }

    public int getStatistic(Statistic statistic, Material material) {
        return statistics.getOrDefault(statistic + ":" + material, 0);
    }

    public int getStatistic(Statistic statistic, EntityType entity) {
        return statistics.getOrDefault(statistic + ":" + entity, 0);
    }

    /** Sets a statistic, of a material or a mob when what is not null. */
    public void setStatistic(Statistic statistic, Enum<?> what, int value) {
        statistics.put(what == null ? statistic.name() : statistic + ":" + what, value);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** The experience bar, from 0 to 1. */
    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getTotalExperience() {
        return totalExperience;
    }

    public void setTotalExperience(int totalExperience) {
        this.totalExperience = totalExperience;
    }

    public Inventory getOpenInventory() {
        return open;
    }

    /** Closes what is open first, then opens the inventory, which the server prints slot by slot. */
    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        server.out.accept("[" + getName() + "] opens \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            server.out.accept("  slot " + slot + ": " + item.getType() + " \"" + meta.getDisplayName() + "\"");
            for (String line : meta.getLore()) {
                server.out.accept("    " + line);
            }
        }
    }

    public void closeInventory() {
        if (open != null) {
            Inventory closed = open;
            open = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }

    /** Sends the client the inventory as it stands; the stand-in has no client to send to. */
    public void updateInventory() {
    }
}
