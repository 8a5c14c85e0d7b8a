/*
 * Flips a player's compass toggle each time compasstoggle is run. When main reports it off, the
 * Compass.Toggle-on lines are sent and the flag is stored as true; otherwise the
 * Compass.Toggle-off lines are sent and it is stored as false. Each line goes through main's
 * placeholder step and then colour translation before it is sent. Senders that are not players get
 * no reply and change nothing.
 */
package com.cyvebex.atlasstats.commands.users;

import com.cyvebex.atlasstats.Main;
import com.cyvebex.atlasstats.commands.AbstractCommand;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CompassToggle  extends AbstractCommand {

    private Main main;

    public CompassToggle(Main main) {
        this.main = main;
    }

    @Override
    public void execute(JavaPlugin plugin, CommandSender sender, String label, List<String> args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            UUID playerUUID = player.getUniqueId();


            // The test reads the state before it changes, so each branch's messages describe the
            // new state that its put stores.
            if (!main.isCompassToggled(playerUUID)){
                for (String ToggleOnMessage : main.getConfig().getStringList("Compass.Toggle-on")){
                    String withPAPISet = main.setPlaceholders(player, ToggleOnMessage);
                    player.sendMessage(Main.color(withPAPISet));

                }
                main.compassToggle.put(playerUUID,true);
                // The map is saved right after every put in both branches, so the stored copy
                // follows each flip.
                main.saveCompassToggle();

            }else{
                for (String ToggleOffMessage : main.getConfig().getStringList("Compass.Toggle-off")){
                    String withPAPISet = main.setPlaceholders(player, ToggleOffMessage);
                    player.sendMessage(Main.color(withPAPISet));
                }
                main.compassToggle.put(playerUUID,false);
                main.saveCompassToggle();
            }

        }
    }

    @Override
    public void complete(JavaPlugin plugin, CommandSender sender, String label, List<String> args, List<String> completions) {

    }

    @Override
    public List<String> getLabels() {
        return Collections.singletonList("compasstoggle");
    }

    @Override
    public String getPermission() {
        return "";
    }
}
