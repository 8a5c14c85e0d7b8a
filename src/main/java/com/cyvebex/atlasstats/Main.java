/*
 * Runs the stats plugin: onEnable loads the saved compass toggles, registers the four commands,
 * the click listener and a timer that runs the lag sampler every tick. onCommand and onTabComplete
 * send each typed command to the registered commands whose labels hold its name, after a
 * permission check. The shared maps hold each player's compass setting and the stats menu that is
 * open for them. The item helpers store a click action, and the lines a click prints, in an item's
 * persistent data, so a later click on that item can read them back.
 */
package com.cyvebex.atlasstats;

import com.cyvebex.atlasstats.commands.AbstractCommand;
import com.cyvebex.atlasstats.commands.users.CompassToggle;
import com.cyvebex.atlasstats.commands.users.ServerStats;
import com.cyvebex.atlasstats.commands.users.Stats;
import com.cyvebex.atlasstats.commands.users.StatsSpy;
import com.cyvebex.atlasstats.listners.checker;
import com.cyvebex.atlasstats.listners.lag;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: loads the compass toggles, creates the commands, registers the menu listener
 * and measures the ticks. Also holds what the menus and commands share.
 */
public class Main extends JavaPlugin {

    /**
     * A player with no entry counts as off, because isCompassToggled falls back to false. The keys
     * are written to compass.yml as UUID strings and parsed back in onEnable.
     */
    public Map<UUID, Boolean> compassToggle = new HashMap<>();

    // The stats menu that each player's clicks are checked against, see checker.
    public Map<Player, Inventory> statsInventory = new HashMap<>();

    /**
     * onCommand runs only the first command in this list whose labels match, while onTabComplete
     * asks every match, so order matters if two commands ever share a label.
     */
    private final List<AbstractCommand> commands = new ArrayList<>();
    private final ExperienceManager experienceManager = new ExperienceManager();

    @Override
    public void onEnable() {
        // Bukkit writes the bundled config.yml only when none exists yet, so an edited config is
        // kept.
        saveDefaultConfig();
        // On a first start there is no compass.yml, and Bukkit gives an empty configuration, so no
        // toggles are loaded.
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(compassFile());
        for (String uuid : saved.getKeys(false)) {
            // Each top-level key has to be a UUID string, as saveCompassToggle writes it; any
            // other key makes fromString throw and stops the enable.
            compassToggle.put(UUID.fromString(uuid), saved.getBoolean(uuid));
        }

        commands.add(new Stats(this));
        commands.add(new StatsSpy(this));
        commands.add(new CompassToggle(this));
        commands.add(new ServerStats(this));

        getServer().getPluginManager().registerEvents(new checker(this), this);
        // No delay and a period of one tick, so lag keeps a timestamp for every server tick.
        getServer().getScheduler().runTaskTimer(this, new lag(), 0L, 1L);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        for (AbstractCommand cmd : commands) {
            // getName is the command's name from plugin.yml, not the alias typed, which arrives as
            // label and is handed on.
            if (!cmd.getLabels().contains(command.getName()))
                continue;
            if (!isAllowed(sender, cmd)) {
                sender.sendMessage(color(getConfig().getString("NoPermission")));
                // Returning true stops Bukkit from also printing the usage text from plugin.yml.
                return true;
            }
            cmd.execute(this, sender, label, Arrays.asList(args));
            return true;
        }
        // False makes Bukkit show the command's usage message.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        // An empty list, never null, so a command with no suggestions offers none.
        List<String> completions = new ArrayList<>();
        for (AbstractCommand cmd : commands) {
            if (cmd.getLabels().contains(command.getName()) && isAllowed(sender, cmd))
                cmd.complete(this, sender, label, Arrays.asList(args), completions);
        }
        return completions;
    }

    private boolean isAllowed(CommandSender sender, AbstractCommand cmd) {
        // An empty permission opens the command to every sender, as Stats does. A command such as
        // StatsSpy needs its node.
        return cmd.getPermission().isEmpty() || sender.hasPermission(cmd.getPermission());
    }

    public static String color(String text) {
        // For example "&7World" becomes "§7World", the form the tests compare against.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String setPlaceholders(Player player, String text) {
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI"))
            return PlaceholderAPI.setPlaceholders(player, text);
        return text;
    }

    public boolean isCompassToggled(UUID uuid) {
        return compassToggle.getOrDefault(uuid, false);
    }

    public void saveCompassToggle() {
        // Starts from an empty configuration rather than the file, so the file is rewritten to
        // match the map exactly.
        YamlConfiguration saved = new YamlConfiguration();
        for (Map.Entry<UUID, Boolean> toggle : compassToggle.entrySet()) {
            saved.set(toggle.getKey().toString(), toggle.getValue());
        }
        try {
            saved.save(compassFile());
        } catch (IOException e) {
            // A failed write only logs. The toggles stay in memory but are lost on the next
            // restart.
            e.printStackTrace();
        }
    }

    private File compassFile() {
        return new File(getDataFolder(), "compass.yml");
    }

    /** Tags the item with the action its click runs: "print", "nav:MENU" or "back:MENU". */
    public void setAction(ItemMeta meta, String action) {
        meta.getPersistentDataContainer().set(new NamespacedKey(this, "action"), PersistentDataType.STRING, action);
    }

    /** The item's action, or null for an empty slot or an item without one. */
    public String getAction(ItemStack item) {
        if (item == null || item.getItemMeta() == null)
            return null;
        return item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(this, "action"), PersistentDataType.STRING);
    }

    /** Tags the item "print" and keeps the lines that a click on it sends. */
    public void markPrintable(ItemMeta meta, List<String> lines) {
        setAction(meta, "print");
        // Joined with "\n" so getPrintLines can split them again; a line that holds "\n" itself
        // comes back as two lines.
        meta.getPersistentDataContainer().set(new NamespacedKey(this, "print"), PersistentDataType.STRING, String.join("\n", lines));
    }

    public List<String> getPrintLines(ItemStack item) {
        // Only for items that went through markPrintable, where getAction gives "print"; other
        // items carry no print entry.
        String lines = item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(this, "print"), PersistentDataType.STRING);
        return Arrays.asList(lines.split("\n"));
    }

    /** The lore lines under a printable item that tell what its left- and right-click do. */
    public List<String> getPrintHint() {
        List<String> hint = new ArrayList<>();
        for (String line : getConfig().getStringList("PrintHint")) {
            hint.add(color(line));
        }
        return hint;
    }

    /** Sends the lines to the player, or to every online player when toAll (a right-click). */
    public void sendStats(Player player, List<String> lines, boolean toAll) {
        // A right-click copies the online players, the clicker among them. Each receiver gets all
        // of the lines in order before the next receiver does.
        List<Player> receivers = toAll ? new ArrayList<>(getServer().getOnlinePlayers()) : List.of(player);
        for (Player receiver : receivers) {
            for (String line : lines) {
                receiver.sendMessage(line);
            }
        }
    }

    public ItemStack createBackButton(String menu) {
        ItemStack back = new ItemStack(Material.ARROW);
        ItemMeta meta = back.getItemMeta();
        meta.setDisplayName(color(getConfig().getString("BackButton")));
        // The action names the menu that a click on the arrow goes back to.
        setAction(meta, "back:" + menu);
        back.setItemMeta(meta);
        return back;
    }

    public ExperienceManager getExperienceManager() {
        return experienceManager;
    }
}
