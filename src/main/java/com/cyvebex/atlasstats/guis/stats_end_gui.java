/*
 * Builds a nine-slot End mob kill menu for one player and opens it. build creates three head
 * items, titled from config, with lore lines sent through main's placeholder step, colour
 * translation and {token} replacement. The tokens are the player's kill counts for Enderman,
 * Shulker, Endermite and Ender Dragon, and a back button from main fills the last slot. As in the
 * main menu, the shown lore gets main's print hint appended while markPrintable gets only the stat
 * lines. show registers and opens the inventory stored by the last build, so build must come
 * first.
 */
package com.cyvebex.atlasstats.guis;

import com.cyvebex.atlasstats.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class stats_end_gui implements Listener {

    private Main main;

    public stats_end_gui(Main instance) {this.main = instance;
    }

    /**
     * Shares its name with the class. It is reassigned on each build and is null until the first
     * one.
     */
    public Inventory stats_end_gui;

    public void build(Player p) {

        // Creating Chicken Head
        ItemStack Passive = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta metap = (SkullMeta) Passive.getItemMeta();
        metap.setOwningPlayer(Bukkit.getServer().getOfflinePlayer("MHF_Chicken"));
        Passive.setItemMeta(metap);

        //Creating Main GUI
        String MenuName = Main.color(main.getConfig().getString("MenuNames.EndMobStatsMenu"));
        String MenuNamePAPISet = main.setPlaceholders(p, MenuName); //setup the PAPI
        // The title is colour-translated before and after the placeholder step, so colour codes
        // returned by placeholders are translated as well.
        stats_end_gui = Bukkit.createInventory(null, 9, Main.color(MenuNamePAPISet));

        //Passive Mobs
        // The meta read here already carries the chicken skin, and the display name and lore are
        // added on top of it.
        ItemMeta passivemeta = Passive.getItemMeta();
        String Title = Main.color(main.getConfig().getString("EndMobStatsMenu.PassiveMenuTitle"));
        String TitlePAPISet = main.setPlaceholders(p, Title); //setup the PAPI
        passivemeta.setDisplayName(Main.color(TitlePAPISet));
        ArrayList<String> lore = new ArrayList<>();
        // Passive lore substitutes only {Player}, so any counts on these lines must come from the
        // placeholder step.
        for (String PassiveMobs : (main.getConfig().getStringList("EndMobStatsMenu.PassiveMenuStats"))){
            String withPAPISet = main.setPlaceholders(p, PassiveMobs); // setup PAPI
            lore.add(Main.color(withPAPISet)
                    .replace("{Player}", p.getName()));
        }
        ArrayList<String> passiveDisplay = new ArrayList<>(lore);
        passiveDisplay.addAll(main.getPrintHint());
        passivemeta.setLore(passiveDisplay);
        // lore is passed to markPrintable without the hint lines, while passiveDisplay, which
        // includes them, is what the item shows.
        main.markPrintable(passivemeta, lore);
        Passive.setItemMeta(passivemeta);

        // Neutral Mobs
        ItemStack Neutral = new ItemStack(Material.PLAYER_HEAD);
        // No owner is set on this head, unlike the chicken head above.
        ItemMeta NeutralMeta = Neutral.getItemMeta();
        String NeutralTitle = Main.color(main.getConfig().getString("EndMobStatsMenu.NeutralMenuTitle"));
        String NeutralTitlePAPISet = main.setPlaceholders(p, NeutralTitle); //setup the PAPI
        NeutralMeta.setDisplayName(Main.color(NeutralTitlePAPISet));
        ArrayList<String> lore2 =new ArrayList<>();
        for (String NeutralMobs : (main.getConfig().getStringList("EndMobStatsMenu.NeutralMenuStats"))){
            String withPAPISet = main.setPlaceholders(p, NeutralMobs); // setup PAPI
            // The neutral lore fills a single kill token, {EndermanKills}, from KILL_ENTITY for
            // the enderman type.
            lore2.add(Main.color(withPAPISet)
                    .replace("{Player}", p.getName())
                    .replace("{EndermanKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ENDERMAN))));
        }
        ArrayList<String> neutralDisplay = new ArrayList<>(lore2);
        neutralDisplay.addAll(main.getPrintHint());
        NeutralMeta.setLore(neutralDisplay);
        main.markPrintable(NeutralMeta, lore2);
        Neutral.setItemMeta(NeutralMeta);

        //Hostile Mobs
        ItemStack Hostile = new ItemStack(Material.ZOMBIE_HEAD);
        ItemMeta hostileMeta = Hostile.getItemMeta();
        String HostileTitle = Main.color(main.getConfig().getString("EndMobStatsMenu.HostileMenuTitle"));
        String HostileTitlePAPISet = main.setPlaceholders(p, HostileTitle); //setup the PAPI
        hostileMeta.setDisplayName(Main.color(HostileTitlePAPISet));
        ArrayList<String> lore3=new ArrayList<>();
        for (String HostileMobs : (main.getConfig().getStringList("EndMobStatsMenu.HostileMenuStats"))){
            String withPAPISet = main.setPlaceholders(p, HostileMobs); // setup PAPI
            // Each kill count reads KILL_ENTITY for one entity type, so a player who has killed 3
            // shulkers sees {ShulkerKills} as 3.
            lore3.add(Main.color(withPAPISet)
                    .replace("{Player}", p.getName())
                    .replace("{ShulkerKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SHULKER)))
                    .replace("{EndermiteKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ENDERMITE)))
                    .replace("{EnderDragonKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ENDER_DRAGON))));
        }
        ArrayList<String> hostileDisplay = new ArrayList<>(lore3);
        hostileDisplay.addAll(main.getPrintHint());
        hostileMeta.setLore(hostileDisplay);
        main.markPrintable(hostileMeta, lore3);
        Hostile.setItemMeta(hostileMeta);

        // The mob items go in even slots 2, 4 and 6, and the back button takes the last slot, 8.
        // createBackButton gets MOB, the same name the main menu's mob item uses in its nav:MOB
        // action.
        stats_end_gui.setItem(2, Passive);
        stats_end_gui.setItem(4, Neutral);
        stats_end_gui.setItem(6, Hostile);
        stats_end_gui.setItem(8, main.createBackButton("MOB"));

    }

    public void show(Player p, Player target) {
        // The inventory is keyed by target, using the one from the last build; p is the viewer.
        main.statsInventory.put(target, stats_end_gui);
        p.openInventory(stats_end_gui);
    }
}
