/*
 * Each test starts a new Server on a temporary plugins folder, loads Main from plugin.yml on the
 * test class path, and joins Alex as an operator and Sam without. Tests then type commands, click
 * slots and press Tab through that Server. They check the open inventory's title and lore, the
 * tracked menu and the messages each player or the console got.
 */
package com.cyvebex.atlasstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plugin, run as the stand-in server loads it from plugin.yml. */
class AtlasStatsTest {

    /**
     * JUnit gives each test a new folder, so config.yml and compass.yml never carry over from one
     * test to another. The restart test reuses it within one test.
     */
    @TempDir
    File plugins;

    Server server;
    Main main;
    Player alex;
    Player sam;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        main = (Main) server.loadPlugin(getClass().getClassLoader());
        // Only Alex is an operator. Sam is refused /serverstats later.
        alex = server.join("Alex", true);
        sam = server.join("Sam", false);
    }

    private List<String> lore(Player p, int slot) {
        // Assumes the slot holds an item; an empty slot would fail with a NullPointerException.
        return p.getOpenInventory().getItem(slot).getItemMeta().getLore();
    }

    private String title(Player p) {
        return p.getOpenInventory().getTitle();
    }

    private String menuName(String key) {
        // Colour codes are translated because titles are compared in their rendered form.
        return Main.color(main.getConfig().getString("MenuNames." + key));
    }

    @Test
    void statsOpensTheMainMenuFilledFromThePlayersStatistics() {
        alex.setStatistic(Statistic.MINE_BLOCK, Material.DIAMOND_ORE, 3);
        // The deepslate ore adds to the normal one: slot 7 shows 3 + 2 = 5 diamonds.
        alex.setStatistic(Statistic.MINE_BLOCK, Material.DEEPSLATE_DIAMOND_ORE, 2);
        alex.setStatistic(Statistic.PLAYER_KILLS, null, 4);

        server.command(alex, "/stats");

        Inventory menu = alex.getOpenInventory();
        // The open menu has to be the very inventory tracked for Alex, since clicks are checked
        // against it.
        assertSame(menu, main.statsInventory.get(alex));
        assertEquals(List.of(Material.MAP, Material.PLAYER_HEAD, Material.WITHER_SKELETON_SKULL, Material.DIAMOND_ORE),
                List.of(menu.getItem(1).getType(), menu.getItem(3).getType(), menu.getItem(5).getType(), menu.getItem(7).getType()));
        assertTrue(lore(alex, 1).contains("§7World: §fworld"));
        assertTrue(lore(alex, 3).contains("§7Player kills: §f4"));
        assertTrue(lore(alex, 7).contains("§7Diamond: §f5"));
    }

    @Test
    void menuClicksOpenTheKillMenusAndBackButtonsReturn() {
        alex.setStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE, 7);
        alex.setStatistic(Statistic.KILL_ENTITY, EntityType.BLAZE, 2);
        alex.setStatistic(Statistic.KILL_ENTITY, EntityType.SHULKER, 1);
        server.command(alex, "/stats");

        // Slot 5 opens the mob menu. Slots 2, 4 and 6 there open the overworld, nether and end
        // menus, and slot 8 holds the back arrow.
        server.click(alex, 5, false);
        assertEquals(menuName("MobStatsMenu"), title(alex));
        server.click(alex, 2, false);
        assertEquals(menuName("OverworldMobStatsMenu"), title(alex));
        // Ends at the space, because more text follows the count on that lore line.
        assertTrue(lore(alex, 6).get(0).startsWith("§7Zombie: §f7 "));
        server.click(alex, 8, false);
        server.click(alex, 4, false);
        assertEquals(menuName("NetherMobStatsMenu"), title(alex));
        assertTrue(lore(alex, 6).get(0).startsWith("§7Blaze: §f2 "));
        server.click(alex, 8, false);
        server.click(alex, 6, false);
        assertEquals(menuName("EndMobStatsMenu"), title(alex));
        assertTrue(lore(alex, 6).get(0).startsWith("§7Shulker: §f1 "));
        server.click(alex, 8, false);
        assertEquals(menuName("MobStatsMenu"), title(alex));
        server.click(alex, 8, false);
        assertEquals("§8Stats of Alex", title(alex));
        // After going back, the main menu is tracked again, so its clicks stay guarded.
        assertSame(alex.getOpenInventory(), main.statsInventory.get(alex));
    }

    @Test
    void leftClickPrintsTheStatsToTheClickerAndRightClickToEveryone() {
        server.command(alex, "/stats");
        List<String> shown = lore(alex, 7);
        // The lines sent are the lore without the hint lines at its end. For example, six lore
        // lines with two hint lines leave the first four.
        List<String> lines = shown.subList(0, shown.size() - main.getPrintHint().size());

        server.click(alex, 7, false);
        assertEquals(lines, alex.getMessages());
        // A left-click reaches only the clicker.
        assertTrue(sam.getMessages().isEmpty());

        alex.getMessages().clear();
        server.click(alex, 7, true);
        assertEquals(lines, alex.getMessages());
        // A right-click sends the same lines to every online player, the clicker too.
        assertEquals(lines, sam.getMessages());
    }

    @Test
    void clicksInAStatsMenuTakeNothingWhileOtherInventoriesAreLeftAlone() {
        server.command(alex, "/stats");
        server.click(alex, 7, false);
        server.click(alex, 0, false);
        // The Server removes the clicked item unless a handler cancels the click, so the item
        // still in slot 7 shows that the menu click was cancelled.
        assertNotNull(alex.getOpenInventory().getItem(7));

        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(0, new ItemStack(Material.DIRT));
        sam.openInventory(chest);
        server.click(sam, 0, false);
        // A chest that is not a stats menu is left alone, and Sam takes the dirt.
        assertNull(chest.getItem(0));
    }

    @Test
    void closingTheMenuEndsItsTracking() {
        server.command(alex, "/stats");
        Inventory menu = alex.getOpenInventory();
        alex.closeInventory();
        assertFalse(main.statsInventory.containsKey(alex));

        alex.openInventory(menu);
        server.click(alex, 7, false);
        // The same inventory reopened without being tracked is no longer guarded, so the click
        // takes the item.
        assertNull(menu.getItem(7));
    }

    @Test
    void statsSpyShowsAnotherPlayersStatisticsWhileNavigating() {
        sam.setStatistic(Statistic.PLAYER_KILLS, null, 9);
        sam.setStatistic(Statistic.KILL_ENTITY, EntityType.ZOMBIE, 3);

        server.command(alex, "/statsspy Sam");
        assertEquals("§8Stats of Sam", title(alex));
        assertTrue(lore(alex, 3).contains("§7Player kills: §f9"));
        // The submenus reached by clicking still show Sam's zombie kills, not Alex's.
        server.click(alex, 5, false);
        server.click(alex, 2, false);
        assertTrue(lore(alex, 6).get(0).startsWith("§7Zombie: §f3 "));

        server.command(alex, "/statsspy");
        server.command(alex, "/statsspy Nobody");
        // The first line gets the usage text, with no name given, and the second gets the
        // not-found text.
        assertEquals(List.of(Main.color(main.getConfig().getString("StatsSpy.Usage")),
                Main.color(main.getConfig().getString("StatsSpy.PlayerNotFound"))), alex.getMessages());
    }

    @Test
    void compassToggleFlipsAndOutlivesARestart() throws Exception {
        server.command(sam, "/compasstoggle");
        assertTrue(main.isCompassToggled(sam.getUniqueId()));
        server.command(sam, "/compasstoggle");
        assertFalse(main.isCompassToggled(sam.getUniqueId()));
        server.command(sam, "/compasstoggle");
        // Three toggles give on, off, on, each with its own message.
        assertEquals(List.of("§aCompass turned on for Sam.", "§cCompass turned off for Sam.", "§aCompass turned on for Sam."),
                sam.getMessages());

        server.disablePlugins();
        // The new Server reads the same plugins folder, so Sam's toggle has to have reached
        // compass.yml. Alex never toggled and stays off.
        Main restarted = (Main) new Server(plugins).loadPlugin(getClass().getClassLoader());
        assertTrue(restarted.isCompassToggled(sam.getUniqueId()));
        assertFalse(restarted.isCompassToggled(alex.getUniqueId()));
    }

    @Test
    void serverStatsFillsItsTokensForPermittedPlayersAndTheConsole() {
        for (int i = 0; i < 3; i++) {
            // Runs the lag timer a few times, so tick-based values have samples before the command
            // reads them.
            server.tick();
        }
        server.command(alex, "/serverstats");
        String shown = String.join("\n", alex.getMessages());
        // No "{" left means every token in the template was replaced.
        assertFalse(shown.contains("{"), shown);
        // Two joined players against the Server's maximum of 20.
        assertTrue(shown.contains("§7Players: §f2/20"), shown);

        server.command(sam, "/serverstats");
        // Sam gets only the NoPermission message, and the command does not run.
        assertEquals(List.of(Main.color(main.getConfig().getString("NoPermission"))), sam.getMessages());

        List<String> console = new ArrayList<>();
        server.out = console::add;
        server.command(server.console, "/serverstats");
        // The console's messages reach server.out with a "[console] " prefix.
        assertTrue(console.contains("[console] §7Players: §f2/20"), String.join("\n", console));
    }

    @Test
    void tabOnStatsSpySuggestsOnlinePlayersByWhatIsTyped() {
        server.join("Sarah", false);
        // Matching ignores case, so "sa" finds Sam and Sarah but not Alex. The order follows the
        // order in which they joined.
        assertEquals(List.of("Sam", "Sarah"), server.tab(alex, "/statsspy sa"));
    }

    @Test
    void playerNamePlaceholderShowsThePlayersName() {
        // Changed at run time: the title is read when the menu is built, and the placeholder is
        // filled with the viewer's name.
        main.getConfig().set("MenuNames.StatsMenu", "Menu of %player_name%");
        server.command(sam, "/stats");
        assertEquals("Menu of Sam", title(sam));
    }
}
