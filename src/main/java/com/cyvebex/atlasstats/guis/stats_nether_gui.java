/*
 * Builds a nine-slot menu of three heads whose lore reports nether mob kill counts, then opens it.
 * Each configured lore line passes through Main.color and main.setPlaceholders, after which kill
 * tokens are replaced with Player.getStatistic values for KILL_ENTITY. Each head displays its lore
 * followed by main.getPrintHint, but main.markPrintable receives only the configured lines. The
 * back button is made with MOB, and show opens the inventory left in the public field by the last
 * build.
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

public class stats_nether_gui implements Listener {
    private final Main main;
    /**
     * Null until build runs; every build swaps in a new inventory.
     */
    public Inventory stats_nether_gui;

    public stats_nether_gui(Main main) {
        this.main = main;
    }

    public void build(Player p) {
        ItemStack passive = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) passive.getItemMeta();
        meta.setOwningPlayer(
                Bukkit.getServer().getOfflinePlayer("MHF_Chicken"));
        passive.setItemMeta(meta);
        
        // Menu Titles
        String menuName = Main.color(main.getConfig().getString("MenuNames.NetherMobStatsMenu"));
        String withMenuNamePAPISet = main.setPlaceholders(p, menuName);
        // One row of nine slots with no holder; slots 2, 4, 6 and 8 are filled at the end of
        // build.
        stats_nether_gui = Bukkit.createInventory(null, 9, Main.color(withMenuNamePAPISet));
        
        // Its meta keeps the owner set above.
        ItemMeta passivemeta = passive.getItemMeta();
        String displayName0 = Main.color(main.getConfig().getString("NetherMobStatsMenu.PassiveMenuTitle"));
        String withDisplayNamePAPISet0 = main.setPlaceholders(p, displayName0);
        passivemeta.setDisplayName(Main.color(withDisplayNamePAPISet0));
        ArrayList<String> lore1 = new ArrayList<>();
        for (String PassiveMobs : main.getConfig().getStringList("NetherMobStatsMenu.PassiveMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, PassiveMobs);
            // {StriderKills} is the only count token for this head; lines without it change only
            // at {Player}. With 5 striders killed, "Striders: {StriderKills}" becomes "Striders:
            // 5".
            lore1.add(Main.color(withPAPISet).replace("{Player}", p.getName()).replace("{StriderKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.STRIDER))));
        }
        // Copying keeps lore1 free of the hint, so markPrintable gets the configured lines while
        // the item shows both.
        ArrayList<String> passiveDisplay = new ArrayList<>(lore1);
        passiveDisplay.addAll(main.getPrintHint());
        passivemeta.setLore(passiveDisplay);
        main.markPrintable(passivemeta, lore1);
        passive.setItemMeta(passivemeta);

        // Unlike the passive head, this PLAYER_HEAD is given no owner.
        ItemStack neutral = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta neutralmeta = neutral.getItemMeta();
        String displayName1 = Main.color(main.getConfig().getString("NetherMobStatsMenu.NeutralMenuTitle"));
        String withDisplayNamePAPISet1 = main.setPlaceholders(p, displayName1);
        neutralmeta.setDisplayName(Main.color(withDisplayNamePAPISet1));
        ArrayList<String> lore2 = new ArrayList<>();
        for (String NeutralMobs : main.getConfig().getStringList("NetherMobStatsMenu.NeutralMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, NeutralMobs);
            // Both counts are read for every configured line, even one without the tokens, because
            // replace arguments are evaluated before the call.
            lore2.add(Main.color(withPAPISet).replace("{Player}", p.getName()).replace("{PiglinKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.PIGLIN))).replace("{ZombifiedPiglinKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIFIED_PIGLIN))));
        }
        ArrayList<String> neutralDisplay = new ArrayList<>(lore2);
        neutralDisplay.addAll(main.getPrintHint());
        neutralmeta.setLore(neutralDisplay);
        main.markPrintable(neutralmeta, lore2);
        neutral.setItemMeta(neutralmeta);

        ItemStack hostile = new ItemStack(Material.ZOMBIE_HEAD);
        ItemMeta hostilemeta = hostile.getItemMeta();
        String displayName2 = Main.color(main.getConfig().getString("NetherMobStatsMenu.HostileMenuTitle"));
        String withDisplayNamePAPISet2 = main.setPlaceholders(p, displayName2);
        hostilemeta.setDisplayName(Main.color(withDisplayNamePAPISet2));
        ArrayList<String> lore3 = new ArrayList<>();
        for (String HostileMobs : main.getConfig().getStringList("NetherMobStatsMenu.HostileMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, HostileMobs);
            // Seven tokens are bound here, BLAZE through MAGMA_CUBE, so each configured line costs
            // seven statistic reads; a three-line list reads 21 values.
            lore3.add(Main.color(withPAPISet).replace("{Player}", p.getName()).replace("{BlazeKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.BLAZE))).replace("{HoglinKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.HOGLIN))).replace("{ZoglinKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOGLIN))).replace("{PiglinBruteKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.PIGLIN_BRUTE))).replace("{WitherSkeletonKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.WITHER_SKELETON))).replace("{WitherKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.WITHER))).replace("{MagmaCubeKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.MAGMA_CUBE))));
        }
        ArrayList<String> hostileDisplay = new ArrayList<>(lore3);
        hostileDisplay.addAll(main.getPrintHint());
        hostilemeta.setLore(hostileDisplay);
        main.markPrintable(hostilemeta, lore3);
        hostile.setItemMeta(hostilemeta);

        stats_nether_gui.setItem(2, passive);
        stats_nether_gui.setItem(4, neutral);
        stats_nether_gui.setItem(6, hostile);
        // MOB is passed here, where the mob menu passes MAIN.
        stats_nether_gui.setItem(8, main.createBackButton("MOB"));
    }

    /**
     * Stores the inventory under target, then opens it for p. build must have run first, since the
     * field is null until then.
     */
    public void show(Player p, Player target) {
        // Reuses the built inventory as is, so counts are those read at the last build.
        main.statsInventory.put(target, stats_nether_gui);
        p.openInventory(stats_nether_gui);
    }
}
