/*
 * Handles clicks and closes on the stats menus, each stored per player in main.statsInventory. A
 * click first works out whose stats are shown, then cancels the click so items can't be taken. It
 * then acts on the item's action string from main.getAction: print sends stats lines, while nav:
 * and back: rebuild a menu through openMenu. Closing either the viewer's or the target's stored
 * inventory drops both entries.
 */
package com.cyvebex.atlasstats.listners;

import com.cyvebex.atlasstats.Main;
import com.cyvebex.atlasstats.commands.users.StatsSpy;
import com.cyvebex.atlasstats.guis.main_gui;
import com.cyvebex.atlasstats.guis.stats_end_gui;
import com.cyvebex.atlasstats.guis.stats_mob_gui;
import com.cyvebex.atlasstats.guis.stats_nether_gui;
import com.cyvebex.atlasstats.guis.stats_overworld_gui;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class checker implements Listener{

    private Main main;

    public checker(Main main)
    {
        this.main = main;
        this.statsSpy = new StatsSpy(main);
    }

    public StatsSpy statsSpy;
    //When inventory closed
    @EventHandler
    public void onInvClose(InventoryCloseEvent e)
    {
        Player p = (Player) e.getPlayer();
        // The spy target comes from static state on StatsSpy and is null when no target is set.
        Player p2 = StatsSpy.getPlayer();
        
        //check if target is null, if it is set it to the player who opened the gui
        if(p2 == null)
            p2 = p;


        Inventory inv = main.statsInventory.get(p);
        Inventory inv2 = main.statsInventory.get(p2);
        // Only the viewer's or the target's stored menu counts; any other inventory closing leaves
        // the map untouched.
        if((!e.getInventory().equals(inv)) && (!e.getInventory().equals(inv2)))
        {
            return;
        }else{
            // Both entries go, so later clicks by either player no longer match the closed menu.
            main.statsInventory.remove(p);
            main.statsInventory.remove(p2);
        }
    }


    @EventHandler
    public void onInvClick(InventoryClickEvent e)
    {
        Player p = (Player) e.getWhoClicked();
        Player p2 = StatsSpy.getPlayer();

        // The owner is the clicker if they have a stored menu, else the spy target, else the
        // clicker.
        if(main.statsInventory.containsKey(p)) 
             p2 = p;

        if(p2 == null)
            p2 = p;

        // Without a stored menu for the owner, the click is ignored and left uncancelled.
        if(!main.statsInventory.containsKey(p2))
            return;

        Inventory inv = main.statsInventory.get(p2);

        //verify if this is the right inventory
        if(!e.getInventory().equals(inv))
            return;

        // Prevent taking items from the GUI
        e.setCancelled(true);

        ItemStack clicked = e.getCurrentItem();

        String action = main.getAction(clicked);
        if(action == null)
            return;

        if(action.equals("print"))
        {
            main.sendStats(p, main.getPrintLines(clicked), e.isRightClick());
            return;
        }


        // For example, nav:MOB drops its four-character prefix to open MOB, and back:MAIN drops
        // five to open MAIN.
        if(action.startsWith("nav:"))
        {
            openMenu(action.substring(4), p, p2);
            return;
        }

        if(action.startsWith("back:"))
        {
            openMenu(action.substring(5), p, p2);
            return;
        }
    }

    /**
     * Builds the menu from p2's stats and passes both viewer and owner to show; an unknown id
     * returns before updateInventory.
     */
    private void openMenu(String id, Player p, Player p2)
    {   
        switch (id) {
            case "MAIN":
                main_gui gui = new main_gui(main);
                gui.build(p2);
                gui.show(p, p2);
                break;
            case "MOB":
                stats_mob_gui mobGUI = new stats_mob_gui(main);
                mobGUI.build(p2);
                mobGUI.show(p, p2);
                break;
            case "OVERWORLD":
                stats_overworld_gui overworldGUI = new stats_overworld_gui(main);
                overworldGUI.build(p2);
                overworldGUI.show(p, p2);
                break;
            case "NETHER":
                stats_nether_gui netherGUI = new stats_nether_gui(main);
                netherGUI.build(p2);
                netherGUI.show(p, p2);
                break;
            case "END":
                stats_end_gui endGUI = new stats_end_gui(main);
                endGUI.build(p2);
                endGUI.show(p, p2);
                break;
            default:
                return;
        }

        p2.updateInventory();
    }


    
}
