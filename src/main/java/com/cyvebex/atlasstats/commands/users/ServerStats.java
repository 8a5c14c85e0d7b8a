/*
 * Sends the configured ServerStats.ServerStats-Message lines to whoever ran serverstats, with
 * server values filled in. TPS and a lag percentage are computed once before the loop. Each line
 * is then colour-translated, has its {server...} tokens replaced with live values from Bukkit and
 * the JVM runtime, and finally goes through main's placeholder step for the player, if there is
 * one.
 */
package com.cyvebex.atlasstats.commands.users;

import com.cyvebex.atlasstats.Main;
import com.cyvebex.atlasstats.commands.AbstractCommand;
import com.cyvebex.atlasstats.listners.lag;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerStats extends AbstractCommand {

    private Main main;

    public ServerStats(Main main) {
        this.main = main;
    }

    @Override
    public void execute(JavaPlugin plugin, CommandSender sender, String label, List<String> args) {
        // The console or a command block has no player: its lines keep their player placeholders.
        Player p = sender instanceof Player ? (Player) sender : null;
        Runtime runtime = Runtime.getRuntime();
        final int mb = 1024 * 1024;
        // Math.round yields a whole number, so {serverTPS} prints with a trailing .0, such as
        // 19.0.
        double tps = Math.round(lag.getTPS());
        // Lag is the shortfall from 20 TPS as a percentage, taken from the rounded TPS: 18 TPS
        // gives (1 - 18/20) * 100 = 10, 20 TPS gives 0, and any TPS above 20 gives a negative
        // value.
        double lag = Math.round((1.0D - tps / 20) * 100.0D);


        for (String line : (main.getConfig().getStringList("ServerStats.ServerStats-Message"))) {

            // Colour codes are translated before the tokens are replaced, so the substituted
            // values are inserted as they are. The memory figures divide bytes by mb with integer
            // division first, so 536870912 bytes shows as 512 and any fraction of a MiB is
            // dropped.
            String message = Main.color(line)
                    .replace("{serverIP}", Bukkit.getServer().getIp())
                    .replace("{serverPort}", String.valueOf((Bukkit.getServer().getPort())))
                    .replace("{serverPlayerCountOnline}", String.valueOf(Bukkit.getServer().getOnlinePlayers().size()))
                    .replace("{serverPlayerCountMax}", String.valueOf(Bukkit.getServer().getMaxPlayers()))
                    .replace("{serverVersion}", Bukkit.getServer().getVersion())
                    .replace("{serverTotalRam}", String.valueOf(Math.round(runtime.totalMemory() / mb)))
                    .replace("{serverFreeRam}", String.valueOf(Math.round(runtime.freeMemory() / mb)))
                    .replace("{serverTPS}", String.valueOf(tps))
                    .replace("{serverLag}", String.valueOf(lag))
                    .replace("{serverLag}", String.valueOf(lag));
            String withPAPISet = main.setPlaceholders(p,message);
            sender.sendMessage(withPAPISet);

        }


    }

    @Override
    public void complete(JavaPlugin plugin, CommandSender sender, String label, List<String> args, List<String> completions) {

    }

    @Override
    public List<String> getLabels() {
        return Collections.singletonList("serverstats");
    }

    @Override
    public String getPermission() {
        return "atlasstats.serverstats";
    }
}
