// Stand-in for the Minecraft server behind the Bukkit API: its players, worlds, plugins, commands
// and tick. The console (standin.Console) plays it from typed lines; tests drive it directly.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /** Where the server prints what happens: each message a player gets, each inventory opened. */
    public Consumer<String> out = line -> { };

    private final File pluginsFolder;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final Set<String> permissionsForAll = new HashSet<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    /** The server's console: it may run every command, and prints what it is sent. */
    public final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.accept("[console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads the plugin whose plugin.yml the loader holds, gives it plugins/NAME/ and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), loader);
        for (String command : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
            commands.put(command, plugin);
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of())).forEach((permission, settings) -> {
            if ("true".equals(String.valueOf(settings.get("default")))) {
                permissionsForAll.add(permission);
            }
        });
        plugins.add(plugin);
        plugin.onEnable();
        pluginManager.enable(name);
        return plugin;
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        plugins.clear();
    }

    public void tick() {
        scheduler.tick();
    }

    /** A player joins at the spawn of the world "world". */
    public Player join(String name, boolean op) {
        Player player = new Player(this, name, op, getWorld("world").getSpawnLocation());
        players.put(name, player);
        return player;
    }

    /** The sender types a line such as "/stats"; like a real client, a player's chat closes what is open. */
    public void command(CommandSender sender, String line) {
        String[] words = typed(sender, line);
        JavaPlugin plugin = commands.get(words[0].toLowerCase());
        if (plugin == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player presses Tab after a line such as "/statsspy Al"; with no argument it completes "". */
    public List<String> tab(Player player, String line) {
        String[] words = typed(player, line);
        JavaPlugin plugin = commands.get(words[0].toLowerCase());
        String[] args = words.length > 1 ? Arrays.copyOfRange(words, 1, words.length) : new String[] {""};
        List<String> completions = plugin == null ? null : plugin.onTabComplete(player, new Command(words[0].toLowerCase()), words[0], args);
        return completions == null ? List.of() : completions;
    }

    private static String[] typed(CommandSender sender, String line) {
        if (sender instanceof Player player) {
            player.closeInventory();
        }
        return line.substring(1).trim().split("\\s+");
    }

    /** The player clicks a slot of the open inventory; unless a handler cancels it, they take the item. */
    public void click(Player player, int slot, boolean right) {
        Inventory inventory = player.getOpenInventory();
        if (inventory == null) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        ItemStack item = inventory.getItem(slot);
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, item, right);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && item != null) {
            inventory.setItem(slot, null);
            out.accept("[" + player.getName() + "] takes " + item.getType() + " from slot " + slot);
        }
    }

    public World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public boolean isPermissionForAll(String permission) {
        return permissionsForAll.contains(permission);
    }

    public Player getPlayerExact(String name) {
        return players.get(name);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = players.get(name);
        return online != null ? online : new OfflinePlayer(name);
    }

    public String getIp() {
        return "127.0.0.1";
    }

    public int getPort() {
        return 25565;
    }

    public int getMaxPlayers() {
        return 20;
    }

    public String getVersion() {
        return "stand-in 1.0 (API 1.21)";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
