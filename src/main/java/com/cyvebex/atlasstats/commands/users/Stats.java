/*
 * Runs /stats for a player: builds the main menu from the sender's own statistics and opens it for
 * them.
 */
package com.cyvebex.atlasstats.commands.users;

import com.cyvebex.atlasstats.Main;
import com.cyvebex.atlasstats.commands.AbstractCommand;
import com.cyvebex.atlasstats.guis.main_gui;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Opens the sender's own stats menu.
 */
public class Stats extends AbstractCommand {

    private Main main;

    public Stats(Main main) {
        this.main = main;
    }

    @Override
    public void execute(JavaPlugin plugin, CommandSender sender, String label, List<String> args) {
        // A menu needs a player to see it: other senders are ignored, as CompassToggle does.
        if (!(sender instanceof Player))
            return;
        Player p = (Player) sender;
        main_gui gui = new main_gui(main);
        gui.build(p);
        // The sender is both the viewer and the player shown. StatsSpy passes the sender and
        // another player.
        gui.show(p, p);
    }

    @Override
    public void complete(JavaPlugin plugin, CommandSender sender, String label, List<String> args, List<String> completions) {

    }

    @Override
    public List<String> getLabels() {
        // Has to match the command name in plugin.yml, since Main compares it with
        // Command.getName.
        return Collections.singletonList("stats");
    }

    @Override
    public String getPermission() {
        // Empty, so Main.isAllowed lets every sender run it.
        return "";
    }
}
