/*
 * Builds and opens a nine-slot menu of three heads listing overworld kill counts grouped as
 * passive, neutral and hostile. For each head, lore lines come from a config list and go through
 * Main.color, then main.setPlaceholders, then Main.color again; only after that are {Player} and
 * the kill tokens replaced. Kill values come from Player.getStatistic with KILL_ENTITY and the
 * matching EntityType. The shown lore adds main.getPrintHint, while main.markPrintable gets the
 * lines without it. The back button is made with MOB. show opens the inventory most recently
 * built, so build must run first.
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

public class stats_overworld_gui implements Listener {
    private final Main main;
    /**
     * Null before build; a later build replaces it with a new inventory.
     */
    public Inventory stats_overworld_gui;

    public stats_overworld_gui(Main main) {
        this.main = main;
    }

    public void build(Player p) {
        ItemStack passive = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) passive.getItemMeta();
        meta.setOwningPlayer(
                Bukkit.getServer().getOfflinePlayer("MHF_Chicken"));
        passive.setItemMeta(meta);
        
        // Menu Titles
        String menuName = Main.color(main.getConfig().getString("MenuNames.OverworldMobStatsMenu"));
        String withMenuNamePAPISet = main.setPlaceholders(p, menuName);
        // Size 9 with a null holder; only slots 2, 4, 6 and 8 are filled.
        stats_overworld_gui = Bukkit.createInventory(null, 9, Main.color(withMenuNamePAPISet));
        
        // Its meta already carries the owner set above.
        ItemMeta passivemeta = passive.getItemMeta();
        String displayName0 = Main.color(main.getConfig().getString("OverworldMobStatsMenu.PassiveMenuTitle"));
        String withDisplayNamePAPISet0 = main.setPlaceholders(p, displayName0);
        passivemeta.setDisplayName(Main.color(withDisplayNamePAPISet0));
        ArrayList<String> lore1 = new ArrayList<>();
        // An empty or missing list leaves this head with no lore lines apart from the print hint.
        for (String PassiveMobs : main.getConfig().getStringList("OverworldMobStatsMenu.PassiveMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, PassiveMobs);
            // Thirty tokens are bound here, and every one is read for each configured line whether
            // it appears or not, so four lines mean 120 statistic calls. Tokens match exactly and
            // are case-sensitive: turtle kills use {TurleKills}, snow golem kills {SnowmanKills}
            // and mooshroom kills {MushroomCowKills}, as written. With 3 cows killed, "Cows:
            // {CowKills}" becomes "Cows: 3". The numbers are inserted after Main.color, so they
            // never pass through it.
            lore1.add(Main.color(withPAPISet).replace("{Player}", p.getName()).replace("{AllayKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ALLAY))).replace("{BatKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.BAT))).replace("{ParrotKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.PARROT))).replace("{CamelKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.CAMEL))).replace("{CatKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.CAT))).replace("{OcelotKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.OCELOT))).replace("{ChickenKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.CHICKEN))).replace("{CodKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.COD))).replace("{SquidKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SQUID))).replace("{GlowSquidKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.GLOW_SQUID))).replace("{SalmonKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SALMON))).replace("{TadpoleKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.TADPOLE))).replace("{TropicalFishKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.TROPICAL_FISH))).replace("{TurleKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.TURTLE))).replace("{AxolotlKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.AXOLOTL))).replace("{FrogKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.FROG))).replace("{CowKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.COW))).replace("{MushroomCowKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.MOOSHROOM))).replace("{HorseKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.HORSE))).replace("{SkeletonHorseKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SKELETON_HORSE))).replace("{MuleKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.MULE))).replace("{DonkeyKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.DONKEY))).replace("{PigKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.PIG))).replace("{PufferfishKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.PUFFERFISH))).replace("{RabbitKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.RABBIT))).replace("{SheepKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SHEEP))).replace("{SnifferKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SNIFFER))).replace("{SnowmanKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SNOW_GOLEM))).replace("{VillagerKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.VILLAGER))).replace("{WanderingTraderKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.WANDERING_TRADER))));
        }
        // A separate list, so lore1 stays without the hint when markPrintable receives it.
        ArrayList<String> passiveDisplay = new ArrayList<>(lore1);
        passiveDisplay.addAll(main.getPrintHint());
        passivemeta.setLore(passiveDisplay);
        main.markPrintable(passivemeta, lore1);
        passive.setItemMeta(passivemeta);

        // This PLAYER_HEAD has no owner, unlike the passive head.
        ItemStack neutral = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta neutralmeta = neutral.getItemMeta();
        String displayName1 = Main.color(main.getConfig().getString("OverworldMobStatsMenu.NeutralMenuTitle"));
        String withDisplayNamePAPISet1 = main.setPlaceholders(p, displayName1);
        neutralmeta.setDisplayName(Main.color(withDisplayNamePAPISet1));
        ArrayList<String> lore2 = new ArrayList<>();
        for (String NeutralMobs : main.getConfig().getStringList("OverworldMobStatsMenu.NeutralMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, NeutralMobs);
            // Thirteen tokens, DROWNED through TRADER_LLAMA, each read once per configured line; a
            // token missing from config costs a read but changes nothing.
            lore2.add(Main.color(withPAPISet).replace("{Player}", p.getName()).replace("{DrownedKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.DROWNED))).replace("{SpiderKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SPIDER))).replace("{CaveSpiderKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.CAVE_SPIDER))).replace("{BeeKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.BEE))).replace("{DolphinKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.DOLPHIN))).replace("{FoxKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.FOX))).replace("{GoatKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.GOAT))).replace("{IronGolemKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.IRON_GOLEM))).replace("{PandaKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.PANDA))).replace("{PolarBearKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.POLAR_BEAR))).replace("{WolfKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.WOLF))).replace("{LlamaKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.LLAMA))).replace("{TraderLlamaKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.TRADER_LLAMA))));
        }
        // Same split as the passive head: the display list gets the hint, lore2 does not.
        ArrayList<String> neutralDisplay = new ArrayList<>(lore2);
        neutralDisplay.addAll(main.getPrintHint());
        neutralmeta.setLore(neutralDisplay);
        main.markPrintable(neutralmeta, lore2);
        neutral.setItemMeta(neutralmeta);

        // The hostile head uses ZOMBIE_HEAD and needs no skull owner.
        ItemStack hostile = new ItemStack(Material.ZOMBIE_HEAD);
        ItemMeta hostilemeta = hostile.getItemMeta();
        String displayName2 = Main.color(main.getConfig().getString("OverworldMobStatsMenu.HostileMenuTitle"));
        String withDisplayNamePAPISet2 = main.setPlaceholders(p, displayName2);
        hostilemeta.setDisplayName(Main.color(withDisplayNamePAPISet2));
        ArrayList<String> lore3 = new ArrayList<>();
        for (String HostileMobs : main.getConfig().getStringList("OverworldMobStatsMenu.HostileMenuStats")) {
            String withPAPISet = main.setPlaceholders(p, HostileMobs);
            // Fourteen tokens, ZOMBIE through WARDEN; a line such as "Creepers: {CreeperKills}
            // Slimes: {SlimeKills}" gets both counts in one pass, since each replace works on the
            // result of the previous one.
            lore3.add(Main.color(withPAPISet).replace("{Player}", p.getName()).replace("{ZombieKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE))).replace("{ZombieVillagerKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE_VILLAGER))).replace("{HuskKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.HUSK))).replace("{SkeletonKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SKELETON))).replace("{StrayKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.STRAY))).replace("{EvokerKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.EVOKER))).replace("{VindicatorKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.VINDICATOR))).replace("{VexKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.VEX))).replace("{CreeperKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.CREEPER))).replace("{SlimeKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SLIME))).replace("{WitchKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.WITCH))).replace("{PhantomKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.PHANTOM))).replace("{SilverfishKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.SILVERFISH))).replace("{WardenKills}", String.valueOf(p.getStatistic(Statistic.KILL_ENTITY, EntityType.WARDEN))));
        }
        ArrayList<String> hostileDisplay = new ArrayList<>(lore3);
        hostileDisplay.addAll(main.getPrintHint());
        hostilemeta.setLore(hostileDisplay);
        main.markPrintable(hostilemeta, lore3);
        hostile.setItemMeta(hostilemeta);

        // The three heads sit one empty slot apart; slot 8, the end of the row, holds the back
        // button.
        stats_overworld_gui.setItem(2, passive);
        stats_overworld_gui.setItem(4, neutral);
        stats_overworld_gui.setItem(6, hostile);
        // MOB is the argument for the back button, the same as in the nether menu.
        stats_overworld_gui.setItem(8, main.createBackButton("MOB"));
    }

    /**
     * Records the inventory under target in main.statsInventory, then opens it for p. The field is
     * null until build has run.
     */
    public void show(Player p, Player target) {
        // Keyed by target, while the counts shown belong to the player last passed to build.
        main.statsInventory.put(target, stats_overworld_gui);
        p.openInventory(stats_overworld_gui);
    }
}
