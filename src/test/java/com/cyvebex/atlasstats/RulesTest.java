/*
 * Checks the calculations behind the stats menus: play time formatted by the configured pattern
 * with a fallback, points from level and bar, and kilometres travelled.
 */
package com.cyvebex.atlasstats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyvebex.atlasstats.listners.stat_timers;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules that the stats menus rest on: time format, experience points and distance. */
class RulesTest {

    @TempDir
    File plugins;

    Main main;
    Player alex;

    @BeforeEach
    void start() throws Exception {
        Server server = new Server(plugins);
        main = (Main) server.loadPlugin(getClass().getClassLoader());
        alex = server.join("Alex", false);
    }

    @Test
    void timesUseTheConfiguredFormatAndFallBackWhenItIsBroken() {
        stat_timers timers = new stat_timers(main);
        // The player has to be set before GetTotalPlayTime reads their statistics.
        timers.SetPlayerInstance(alex);
        // 8 days, 1 hour, 1 minute and 1 second, in ticks.
        alex.setStatistic(Statistic.PLAY_ONE_MINUTE, null, (8 * 86400 + 3661) * 20);

        main.getConfig().set("StatsMenu.PlayerInfoTime-Format", "%d/%d/%d/%d/%d");
        // Eight days are one week and one day, so each of the five fields is 1.
        assertEquals("1/1/1/1/1", timers.GetTotalPlayTime());
        main.getConfig().set("StatsMenu.PlayerInfoTime-Format", "%d weeks %q");
        // "%q" is not a valid format, so the fallback text is used in full.
        assertEquals("1 weeks 1 days 1 hours 1 min 1 sec", timers.GetTotalPlayTime());
    }

    @Test
    void experiencePointsFollowTheLevelFormulasAtTheirEdges() {
        // Each row is level, bar percent and expected points. For example, at level 15 with half a
        // bar: 15·15 + 6·15 = 315, plus half of 2·15 + 7 = 37 gives 333.5, which rounds to 334. At
        // level 31: 1507 plus half of 121 gives 1567.5, which rounds to 1568.
        int[][] levelBarPoints = {{15, 50, 334}, {16, 50, 373}, {17, 0, 394}, {30, 50, 1451}, {31, 50, 1568}, {32, 0, 1628}};
        for (int[] row : levelBarPoints) {
            alex.setLevel(row[0]);
            alex.setExp(row[1] / 100f);
            assertEquals(row[2], main.getExperienceManager().getExp(alex), "level " + row[0]);
        }
    }

    @Test
    void distanceAddsTheMovementStatisticsInKilometresWithTwoDecimals() {
        alex.setStatistic(Statistic.WALK_ONE_CM, null, 1_000_000);
        alex.setStatistic(Statistic.SPRINT_ONE_CM, null, 200_000);
        alex.setStatistic(Statistic.AVIATE_ONE_CM, null, 34_567);
        // 1,000,000 + 200,000 + 34,567 cm is 12.34567 km, which rounds to 12.35.
        assertEquals("12.35", new stat_timers(main).getDistanceTravelled(alex));
    }
}
