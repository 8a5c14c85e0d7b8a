/*
 * Builds and opens a nine-slot menu holding three heads and a back button, with every name and
 * lore line read from config, passed through Main.color and main.setPlaceholders for the player
 * given to build. Each head's meta gets a navigation string through main.setAction (nav:OVERWORLD,
 * nav:NETHER, nav:END). The back button is made with MAIN. build must run before show, because
 * show opens and stores whatever inventory the public field last received.
 */
package com.cyvebex.atlasstats.guis;

import com.cyvebex.atlasstats.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class stats_mob_gui implements Listener {
    private final Main main;
    /**
     * Null until the first build, then replaced by each later call; an inventory stored earlier in
     * main.statsInventory stays there after the field moves on.
     */
    public Inventory stats_mob_gui;

    public stats_mob_gui(Main main) {
        this.main = main;
    }

    public void build(Player p) {
        ItemStack nether = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) nether.getItemMeta();
        meta.setOwningPlayer(
                Bukkit.getServer().getOfflinePlayer("MHF_Blaze"));
        nether.setItemMeta(meta);
        
        // Menu Titles
        String menuName = Main.color(main.getConfig().getString("MenuNames.MobStatsMenu"));
        String withMenuNamePAPISet = main.setPlaceholders(p, menuName);
        // A null holder with size 9 gives one row, slots 0 to 8; only 2, 4, 6 and 8 are filled
        // below. The title goes through Main.color both before and after setPlaceholders, so text
        // that setPlaceholders returns is also run through Main.color.
        stats_mob_gui = Bukkit.createInventory(null, 9, Main.color(withMenuNamePAPISet));
        
        ItemStack world = new ItemStack(Material.ZOMBIE_HEAD);
        ItemMeta overworldmeta = world.getItemMeta();
        String displayName0 = Main.color(main.getConfig().getString("MobStatsMenu.OverworldMenuTitle"));
        String withDisplayNamePAPISet0 = main.setPlaceholders(p, displayName0);
        overworldmeta.setDisplayName(Main.color(withDisplayNamePAPISet0));
        ArrayList<String> lore1 = new ArrayList<>();
        // getStringList yields an empty list for a missing key, which leaves the lore empty.
        // {Player} is swapped after Main.color, so the name goes in as is, and String.replace
        // swaps every occurrence.
        for (String PlayerInfo : main.getConfig().getStringList("MobStatsMenu.OverworldMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, PlayerInfo);
            lore1.add(Main.color(withPAPISet).replace("{Player}", p.getName()));
        }
        overworldmeta.setLore(lore1);
        // Set before setItemMeta, so the item placed in slot 2 carries nav:OVERWORLD; the other
        // two heads follow the same order with their own strings.
        main.setAction(overworldmeta, "nav:OVERWORLD");
        world.setItemMeta(overworldmeta);

        // Its skull meta still carries the owner set above, so only name, lore and action are added.
        ItemMeta nethermobmeta = nether.getItemMeta();
        String displayName1 = Main.color(main.getConfig().getString("MobStatsMenu.NetherMenuTitle"));
        String withDisplayNamePAPISet1 = main.setPlaceholders(p, displayName1);
        nethermobmeta.setDisplayName(Main.color(withDisplayNamePAPISet1));
        ArrayList<String> lore2 = new ArrayList<>();
        for (String PlayerInfo : main.getConfig().getStringList("MobStatsMenu.NetherMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, PlayerInfo);
            lore2.add(Main.color(withPAPISet).replace("{Player}", p.getName()));
        }
        nethermobmeta.setLore(lore2);
        main.setAction(nethermobmeta, "nav:NETHER");
        nether.setItemMeta(nethermobmeta);

        ItemStack end = new ItemStack(Material.DRAGON_HEAD);
        ItemMeta endmobmeta = end.getItemMeta();
        String displayName2 = Main.color(main.getConfig().getString("MobStatsMenu.EndMenuTitle"));
        String withDisplayNamePAPISet2 = main.setPlaceholders(p, displayName2);
        endmobmeta.setDisplayName(Main.color(withDisplayNamePAPISet2));
        ArrayList<String> lore3 = new ArrayList<>();
        for (String PlayerInfo : main.getConfig().getStringList("MobStatsMenu.EndMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, PlayerInfo);
            lore3.add(Main.color(withPAPISet).replace("{Player}", p.getName()));
        }
        endmobmeta.setLore(lore3);
        main.setAction(endmobmeta, "nav:END");
        end.setItemMeta(endmobmeta);

        stats_mob_gui.setItem(2, world);
        stats_mob_gui.setItem(4, nether);
        stats_mob_gui.setItem(6, end);
        stats_mob_gui.setItem(8, main.createBackButton("MAIN"));
    }

    /**
     * Stores the inventory under target in main.statsInventory, then opens it for p.
     */
    public void show(Player p, Player target) {
        // Keyed by target, while the values shown were computed for the player last passed to
        // build; show itself rebuilds nothing.
        main.statsInventory.put(target, stats_mob_gui);
        p.openInventory(stats_mob_gui);
    }
}
