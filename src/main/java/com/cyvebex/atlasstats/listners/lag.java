package com.cyvebex.atlasstats.listners;

/**
 * Scheduled every tick by Main: records when each tick ran, so that getTPS can measure the rate.
 */
public class lag implements Runnable {

    private static final long[] TICKS = new long[100];
    private static long count = 0;

    @Override
    public void run() {
        TICKS[(int) (count % TICKS.length)] = System.nanoTime();
        count++;
    }

    /**
     * Ticks per second over the last 100 recorded ticks, or over all of them while fewer have run.
     * Before two ticks there is nothing to measure, and the normal rate of 20 is given.
     */
    public static double getTPS() {
        int recorded = (int) Math.min(count, TICKS.length);
        if (recorded < 2)
            return 20.0D;
        long oldest = TICKS[(int) ((count - recorded) % TICKS.length)];
        long newest = TICKS[(int) ((count - 1) % TICKS.length)];
        return (recorded - 1) / ((newest - oldest) / 1_000_000_000.0D);
    }
}
