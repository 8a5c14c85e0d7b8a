package com.cyvebex.atlasstats.commands;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base type for the plugin's subcommands. execute and complete receive the arguments as a list,
 * and complete adds its suggestions to the completions list passed in.
 */
public abstract class AbstractCommand {

    /**
     * This is where the command is executed and used.
     */
    public abstract void execute(JavaPlugin plugin, CommandSender sender, String label, List<String> args);

    /**
     * This is what does the auto-completer
     */
    public abstract void complete(JavaPlugin plugin, CommandSender sender, String label, List<String> args, List<String> completions);

    /**
     * These are a list of labels used for the command
     */
    public abstract List<String> getLabels();

    /**
     * The permission needed to perform the /command
     */
    public abstract String getPermission();
}
