/*
 * Turns a player's tick-based statistics into readable durations, and sums their movement
 * statistics into kilometres. The four time getters read the player stored by SetPlayerInstance,
 * so it must be called first. They share one conversion: ticks to seconds at 20 per second, then
 * whole minutes, hours, days and weeks, each shown as the remainder below the next unit, except
 * weeks. The format comes from the config key StatsMenu.PlayerInfoTime-Format, with
 * DEFAULT_TIME_FORMAT as both the default for a missing key and the fallback when formatting
 * throws.
 */
package com.cyvebex.atlasstats.listners;

import com.cyvebex.atlasstats.Main;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class stat_timers {

    private Main main;   

    public stat_timers(Main main)
    {
        this.main = main;
    }

    /**
     * The five %d slots take weeks, days, hours, minutes and seconds in that order, so a custom
     * format must keep that order of arguments.
     */
    private static final String DEFAULT_TIME_FORMAT =
            "%d weeks %d days %d hours %d min %d sec";

    /**
     * All four time getters share this player; getDistanceTravelled takes its player as an
     * argument instead.
     */
    Player p = null;

    public void SetPlayerInstance(Player newPlayer)
    {
        this.p = newPlayer;
    }

    public String GetTotalPlayTime() {
        int ticks = p.getStatistic(Statistic.PLAY_ONE_MINUTE); // returns ticks, not minutes
        // Integer division truncates at each step: 1,801,220 ticks give 90,061 seconds, 1,501
        // minutes, 25 hours, 1 day and 0 weeks, printed as 0 weeks 1 days 1 hours 1 min 1 sec.
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;
        int weeks = days / 7;

        String timeFormat = main.getConfig().getString(
                "StatsMenu.PlayerInfoTime-Format",
                DEFAULT_TIME_FORMAT
        );

        // A format with a bad conversion or more than five slots makes String.format throw, and
        // the catch repeats the same values with the default format; arguments beyond the format's
        // slots are simply ignored.
        try {
            return String.format(
                    timeFormat,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        } catch (Exception e) {
            // Fallback if config format is invalid
            return String.format(
                    DEFAULT_TIME_FORMAT,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        }
    }

    public String GetTimeSinceLastDeath() {
        // Counts from the player's last death, with the same conversion and fallback as
        // GetTotalPlayTime.
        int ticks = p.getStatistic(Statistic.TIME_SINCE_DEATH); // returns ticks
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;
        int weeks = days / 7;

        String timeFormat = main.getConfig().getString(
                "StatsMenu.PlayerInfoTime-Format",
                DEFAULT_TIME_FORMAT
        );

        try {
            return String.format(
                    timeFormat,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        } catch (Exception e) {
            return String.format(
                    DEFAULT_TIME_FORMAT,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        }
    }

    public String GetTimeSinceLastSleep() {
        // Counts since the player's last rest, converted and formatted exactly as above.
        int ticks = p.getStatistic(Statistic.TIME_SINCE_REST); // returns ticks
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;
        int weeks = days / 7;

        String timeFormat = main.getConfig().getString(
                "StatsMenu.PlayerInfoTime-Format",
                DEFAULT_TIME_FORMAT
        );

        try {
            return String.format(
                    timeFormat,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        } catch (Exception e) {
            return String.format(
                    DEFAULT_TIME_FORMAT,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        }

    }

    public String GetTimeSpentSneaking() {
        // Total time spent sneaking, converted and formatted exactly as above.
        int ticks = p.getStatistic(Statistic.SNEAK_TIME); // returns ticks
        int seconds = ticks / 20;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;
        int weeks = days / 7;

        String timeFormat = main.getConfig().getString(
                "StatsMenu.PlayerInfoTime-Format",
                DEFAULT_TIME_FORMAT
        );

        try {
            return String.format(
                    timeFormat,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        } catch (Exception e) {
            return String.format(
                    DEFAULT_TIME_FORMAT,
                    weeks,
                    days % 7,
                    hours % 24,
                    minutes % 60,
                    seconds % 60
            );
        }
    }

    /**
     * Sums fifteen distance statistics, each in centimetres, and divides by 100,000 to get
     * kilometres.
     */
    public String getDistanceTravelled(Player player) {

        int climbedDistanceCm = player.getStatistic(Statistic.CLIMB_ONE_CM);
        int crouchDistanceCm = player.getStatistic(Statistic.CROUCH_ONE_CM);
        int fallDistanceCm = player.getStatistic(Statistic.FALL_ONE_CM);
        int flyDistanceCm = player.getStatistic(Statistic.FLY_ONE_CM);
        int boatDistanceCm = player.getStatistic(Statistic.BOAT_ONE_CM);
        int aviateDistanceCm = player.getStatistic(Statistic.AVIATE_ONE_CM);
        int horseDistanceCm = player.getStatistic(Statistic.HORSE_ONE_CM);
        int minecartDistanceCm = player.getStatistic(Statistic.MINECART_ONE_CM);
        int pigDistanceCm = player.getStatistic(Statistic.PIG_ONE_CM);
        int striderDistanceCm = player.getStatistic(Statistic.STRIDER_ONE_CM);
        int walkDistanceCm = player.getStatistic(Statistic.WALK_ONE_CM);
        int swimDistanceCm = player.getStatistic(Statistic.SWIM_ONE_CM); 
        int walkedOnWaterDistanceCm = player.getStatistic(Statistic.WALK_ON_WATER_ONE_CM);
        int walkedUnderWaterDistanceCm = player.getStatistic(Statistic.WALK_UNDER_WATER_ONE_CM);
        int sprintDistanceCm = player.getStatistic(Statistic.SPRINT_ONE_CM);

        int finalDistanceCm = climbedDistanceCm + crouchDistanceCm + fallDistanceCm + flyDistanceCm + boatDistanceCm + aviateDistanceCm + horseDistanceCm + minecartDistanceCm + pigDistanceCm + striderDistanceCm + swimDistanceCm + walkDistanceCm + walkedOnWaterDistanceCm + walkedUnderWaterDistanceCm + sprintDistanceCm;

        // Dividing by a double keeps the fraction: 250,000 cm becomes 2.5 and prints as 2.50, with
        // the default locale deciding the decimal separator.
        double distanceTravelledKm = finalDistanceCm / 100000.0;
        return String.format("%.2f", distanceTravelledKm);
    }
    
   
    
}
