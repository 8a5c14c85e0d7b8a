package com.cyvebex.atlasstats.commands.users;

import com.cyvebex.atlasstats.Main;
import com.cyvebex.atlasstats.commands.AbstractCommand;
import com.cyvebex.atlasstats.guis.main_gui;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Shows another online player's stats menu to the sender. The player spied on is kept, so that
 * checker builds the menus that the sender navigates to from that player's statistics.
 */
public class StatsSpy extends AbstractCommand {

    private static Player target = null;

    private Main main;

    public StatsSpy(Main main) {
        this.main = main;
    }

    /** The player last spied on, or null before anyone has been. */
    public static Player getPlayer() {
        return target;
    }

    @Override
    public void execute(JavaPlugin plugin, CommandSender sender, String label, List<String> args) {
        // A menu needs a player to see it: other senders are ignored, as CompassToggle does.
        if (!(sender instanceof Player))
            return;
        Player p = (Player) sender;
        if (args.isEmpty()) {
            p.sendMessage(Main.color(main.setPlaceholders(p, main.getConfig().getString("StatsSpy.Usage"))));
            return;
        }
        Player found = Bukkit.getPlayerExact(args.get(0));
        if (found == null) {
            p.sendMessage(Main.color(main.setPlaceholders(p, main.getConfig().getString("StatsSpy.PlayerNotFound"))));
            return;
        }
        target = found;
        main_gui gui = new main_gui(main);
        gui.build(found);
        gui.show(p, found);
    }

    @Override
    public void complete(JavaPlugin plugin, CommandSender sender, String label, List<String> args, List<String> completions) {
        if (args.size() != 1)
            return;
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (online.getName().toLowerCase().startsWith(args.get(0).toLowerCase()))
                completions.add(online.getName());
        }
    }

    @Override
    public List<String> getLabels() {
        return Collections.singletonList("statsspy");
    }

    @Override
    public String getPermission() {
        return "atlasstats.statsspy";
    }
}
