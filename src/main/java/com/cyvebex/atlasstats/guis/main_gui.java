/*
 * Builds a nine-slot stats menu for one player and later opens it. build reads titles and lore
 * lines from config and sends each line through main's placeholder step, then colour translation,
 * then a chain of {token} replacements. Those tokens are filled from the player's world, location,
 * experience, play timers and Bukkit statistics. The world, player and ore items show main's print
 * hint appended to their lore, while main.markPrintable receives only the stat lines. The mob item
 * instead gets a navigation action. show must run after build, because it registers and opens
 * whatever inventory the last build stored in stats.
 */
package com.cyvebex.atlasstats.guis;

import com.cyvebex.atlasstats.Main;
import com.cyvebex.atlasstats.listners.stat_timers;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class main_gui implements Listener {

    private Main main;

    public main_gui(Main instance) {this.main = instance;
    }

    /**
     * Replaced on every build call and null before the first one; show opens this field, so the
     * instance always shows the menu of the player it last built for.
     */
    public Inventory stats;

    public void build(Player p){

        // A fresh timer helper is made on each build. SetPlayerInstance below must run before its
        // Get methods are read in the player lore.
        stat_timers Stimers = new stat_timers(main);
        // Creating Main GUI
        String MenuName = Main.color(main.getConfig().getString("MenuNames.StatsMenu"));
         // setup PAPI
        String withMenuNamePAPISet = main.setPlaceholders(p, MenuName);
        // Main.color runs both before and after the placeholder step, so colour codes that come
        // back from placeholders are handled as well. A null holder leaves the inventory without
        // an owning holder.
        stats = Bukkit.createInventory(null,9, Main.color(withMenuNamePAPISet));


        //World Stats Variables
        World world = p.getWorld();
        // Binds the helper to this player; {TimePlayed}, {TimeSinceLastDeath},
        // {TimeSinceLastSleep}, {TimeSpentSneaking} and {PlayerTravelDistance} all read from it.
        Stimers.SetPlayerInstance(p);

        // World Stats
        ItemStack worldstats = new ItemStack(Material.MAP);
        ItemMeta meta = worldstats.getItemMeta();
        // In each item title, {Player} is replaced before placeholders and colour, while in the
        // lore lines it is replaced after them.
        String worldStats = Main.color(main.getConfig().getString("StatsMenu.WorldInfoTitle").replace("{Player}", p.getName()));
        String worldStatsPAPISet = main.setPlaceholders(p, worldStats);
        meta.setDisplayName(Main.color(worldStatsPAPISet));  //setting the TITLE in Minecraft GUI item
        ArrayList<String> lore = new ArrayList<>(); //setting LORE's that is populated from config.yml file
        for (String WorldInfo : (main.getConfig().getStringList("StatsMenu.WorldInfo"))) {
            // Order per line is placeholders on the raw config text, then colour, then the
            // built-in tokens. Spawn coordinates come from the world the player is standing in, so
            // a player in another dimension sees that world's spawn rather than the main world's.
            String withPAPISet = main.setPlaceholders(p, WorldInfo); // setup PAPI
            lore.add(Main.color(withPAPISet)
                    .replace("{Player}", p.getName())
                    .replace("{SpawnLocationX}", String.valueOf(world.getSpawnLocation().getBlockX()))
                    .replace("{SpawnLocationY}", String.valueOf(world.getSpawnLocation().getBlockY()))
                    .replace("{SpawnLocationZ}", String.valueOf(world.getSpawnLocation().getBlockZ()))
                    .replace("{PlayerLocationX}", String.valueOf(p.getLocation().getBlockX()))
                    .replace("{PlayerLocationY}", String.valueOf(p.getLocation().getBlockY()))
                    .replace("{PlayerLocationZ}", String.valueOf(p.getLocation().getBlockZ()))
                    .replace("{WorldName}", world.getName())
                    .replace("{BiomeName}", String.valueOf(p.getLocation().getBlock().getBiome())));
        }
        // The shown lore is a copy with the print hint added at the end. lore itself stays without
        // the hint, so markPrintable only receives the stat lines.
        ArrayList<String> worldDisplay = new ArrayList<>(lore);
        worldDisplay.addAll(main.getPrintHint());
        meta.setLore(worldDisplay);  //setting the LORE in Minecraft GUI item
        main.markPrintable(meta, lore);
        worldstats.setItemMeta(meta);


        // Player Stats GUI
        ItemStack playerstats = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta1 = (SkullMeta) playerstats.getItemMeta();
        // Sets the head's skin from the name of the player whose stats are shown.
        meta1.setOwner(p.getName());
        String playerStats = Main.color(main.getConfig().getString("StatsMenu.PlayerInfoTitle").replace("{Player}", p.getName()));
        String playerStatsPAPISet = main.setPlaceholders(p, playerStats);
        meta1.setDisplayName(Main.color(playerStatsPAPISet));
        ArrayList<String> lore1 = new ArrayList<>();
        for (String PlayerInfo : (main.getConfig().getStringList("StatsMenu.PlayerInfo"))) {
            String withPAPISet = main.setPlaceholders(p, PlayerInfo); // setup PAPI
            lore1.add(Main.color(withPAPISet)
                    .replace("{Player}", p.getName())
                    .replace("{PlayerTotalEXP}", String.valueOf(p.getTotalExperience()))
                    .replace("{PlayerCurrentEXP}", String.valueOf(main.getExperienceManager().getExp(p))) //Gets current EXP with current Level taken into account
                    .replace("{PlayerLvl}", String.valueOf(p.getLevel()))
                    .replace("{TimePlayed}", Stimers.GetTotalPlayTime())
                    .replace("{TimeSinceLastDeath}", Stimers.GetTimeSinceLastDeath())
                    .replace("{TimeSinceLastSleep}", Stimers.GetTimeSinceLastSleep())
                    .replace("{TimeSpentSneaking}", Stimers.GetTimeSpentSneaking())
                    .replace("{PlayerTravelDistance}", Stimers.getDistanceTravelled(p))
                    .replace("{AnimalsBred}", String.valueOf(p.getStatistic(Statistic.ANIMALS_BRED)))  //How many ANIMALS the player has "BRED"
                    .replace("{PlayerKills}", String.valueOf(p.getStatistic(Statistic.PLAYER_KILLS))) //Total Player KILLS for player
                    .replace("{PlayerDeaths}", String.valueOf(p.getStatistic(Statistic.DEATHS))) // Total AMOUNT of player deaths
                    .replace("{DamageDealt}", String.valueOf(p.getStatistic(Statistic.DAMAGE_DEALT))) //Total Player deal to ANYTHING
                    .replace("{DamageTaken}", String.valueOf(p.getStatistic(Statistic.DAMAGE_TAKEN))) // Total player has taken
                    .replace("{DamageBlocked}", String.valueOf(p.getStatistic(Statistic.DAMAGE_BLOCKED_BY_SHIELD))) // Total damage BLOCKED by the player
                    .replace("{RaidStarted}", String.valueOf(p.getStatistic(Statistic.RAID_TRIGGER))) //Amount of times the player as STARTED a raid
                    .replace("{RaidWins}", String.valueOf(p.getStatistic(Statistic.RAID_WIN)))); //Amount of times the pay as WON a raid


        }
        // The same split as the world item: the hint goes only on the shown copy, and lore1 is
        // passed bare to markPrintable.
        ArrayList<String> playerDisplay = new ArrayList<>(lore1);
        playerDisplay.addAll(main.getPrintHint());
        meta1.setLore(playerDisplay);
        main.markPrintable(meta1, lore1);
        playerstats.setItemMeta(meta1);

        //MOB STATS GUI

        ItemStack Mobs = new ItemStack(Material.WITHER_SKELETON_SKULL);
        ItemMeta meta2 = Mobs.getItemMeta();
        String mobStats = Main.color(main.getConfig().getString("StatsMenu.PlayerMobStatsTitle").replace("{Player}", p.getName()));
        String mobStatsPAPISet = main.setPlaceholders(p, mobStats);
        meta2.setDisplayName(Main.color(mobStatsPAPISet));
        ArrayList<String> lore2 = new ArrayList<>();
        for (String PlayerInfo : (main.getConfig().getStringList("StatsMenu.PlayerMobStats"))) {
            String withPAPISet = main.setPlaceholders(p, PlayerInfo); // setup PAPI
            lore2.add(Main.color(withPAPISet)
                    .replace("{Player}", p.getName()));


        }
        // Unlike the other three items, the mob item gets no print hint and is not marked
        // printable. setAction tags it with nav:MOB, and the End mob menu passes the same MOB name
        // to createBackButton.
        meta2.setLore(lore2);
        main.setAction(meta2, "nav:MOB");
        Mobs.setItemMeta(meta2);

        //ORE STATS GUI

       int TotalEmerald = p.getStatistic(Statistic.MINE_BLOCK, Material.EMERALD_ORE) + p.getStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_EMERALD_ORE);
       // Each ore total adds the stone and deepslate variants of one ore. For example, 3 diamond
       // ore plus 2 deepslate diamond ore shows as {Diamond} 5.
       int TotalDiamond = p.getStatistic(Statistic.MINE_BLOCK, Material.DIAMOND_ORE) + p.getStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_DIAMOND_ORE);
       int TotalGold = p.getStatistic(Statistic.MINE_BLOCK, Material.GOLD_ORE) + p.getStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_GOLD_ORE);
       int TotalLapis = p.getStatistic(Statistic.MINE_BLOCK, Material.LAPIS_ORE) + p.getStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_LAPIS_ORE);
       int TotalRedstone = p.getStatistic(Statistic.MINE_BLOCK, Material.REDSTONE_ORE) + p.getStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_REDSTONE_ORE);
       int TotalIron = p.getStatistic(Statistic.MINE_BLOCK, Material.IRON_ORE) + p.getStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_IRON_ORE);
       int TotalCoal = p.getStatistic(Statistic.MINE_BLOCK, Material.COAL_ORE) + p.getStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_COAL_ORE);

        ItemStack BlockStats = new ItemStack(Material.DIAMOND_ORE);
        ItemMeta meta3 = BlockStats.getItemMeta();
        String oreStats = Main.color(main.getConfig().getString("StatsMenu.PlayerBlockInfoTitle").replace("{Player}", p.getName()));
        String oreStatsPAPISet = main.setPlaceholders(p, oreStats);
        meta3.setDisplayName(Main.color(oreStatsPAPISet));
        ArrayList<String> lore3 = new ArrayList<>();
        for (String PlayerInfo : (main.getConfig().getStringList("StatsMenu.PlayerBlockInfo"))){
            String withPAPISet = main.setPlaceholders(p, PlayerInfo); // setup PAPI
            // Ancient debris is read directly, with no variant added. Stone, cobblestone, grass,
            // dirt and sand each count only that exact material.
            lore3.add(Main.color(withPAPISet)
                    .replace("{Player}", p.getName())
                    .replace("{AncientDebris}", String.valueOf(p.getStatistic(Statistic.MINE_BLOCK, Material.ANCIENT_DEBRIS)))
                    .replace("{Emerald}", String.valueOf(TotalEmerald))
                    .replace("{Diamond}", String.valueOf(TotalDiamond))
                    .replace("{Gold}", String.valueOf(TotalGold))
                    .replace("{Lapis}", String.valueOf(TotalLapis))
                    .replace("{Redstone}", String.valueOf(TotalRedstone))
                    .replace("{Iron}", String.valueOf(TotalIron))
                    .replace("{Coal}", String.valueOf(TotalCoal))
                    .replace("{Stone}", String.valueOf(p.getStatistic(Statistic.MINE_BLOCK, Material.STONE)))
                    .replace("{Cobble}", String.valueOf(p.getStatistic(Statistic.MINE_BLOCK, Material.COBBLESTONE)))
                    .replace("{Grass}", String.valueOf(p.getStatistic(Statistic.MINE_BLOCK, Material.GRASS_BLOCK)))
                    .replace("{Dirt}", String.valueOf(p.getStatistic(Statistic.MINE_BLOCK, Material.DIRT)))
                    .replace("{Sand}", String.valueOf(p.getStatistic(Statistic.MINE_BLOCK, Material.SAND))));

        }
        ArrayList<String> oreDisplay = new ArrayList<>(lore3);
        oreDisplay.addAll(main.getPrintHint());
        meta3.setLore(oreDisplay);
        main.markPrintable(meta3, lore3);
        BlockStats.setItemMeta(meta3);

        // Filling Inventory
        stats.setItem(1, worldstats);
        // The items sit in slots 1, 3, 5 and 7 of the nine-slot row, so the even slots stay empty.
        stats.setItem(3, playerstats);
        stats.setItem(5, Mobs);
        stats.setItem(7, BlockStats);
    }

    public void show(Player p, Player target) {
        // The map key is target and the value is the inventory from the last build, so build must
        // come first. p is the one who sees it, and p and target may be different players.
        main.statsInventory.put(target, stats);
        p.openInventory(stats);

    }
}
