// The stand-in Minecraft server's console, the stand-in jar's main class. It loads the plugin jar
// named on its command line, ticks 20 times a second, and plays the lines it reads:
//   join NAME [op]                              a player joins, at the spawn of world "world"
//   NAME /COMMAND [ARGS...]                     the player types a command
//   /COMMAND [ARGS...]                          the console runs a command
//   NAME tab /COMMAND [ARGS...]                 the player presses Tab
//   NAME click SLOT [right]                     the player clicks a slot of the inventory open
//   NAME close                                  the player closes it
//   NAME stat STATISTIC [MATERIAL|ENTITY] VALUE sets a statistic
//   NAME exp LEVEL PROGRESS TOTAL               sets level, bar (0 to 1) and total experience
//   NAME at WORLD X Y Z BIOME                   moves the player
//   stop                                        (or the end of input) disables the plugin, exits
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File("plugins"));
        server.out = out::println;
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line.trim());
                }
            } catch (IOException e) {
                out.println("input failed: " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        // One tick every 50 ms; a tick plays at most one line, as a player's client would send it.
        long next = System.nanoTime();
        while (true) {
            server.tick();
            String line = lines.poll();
            if ("stop".equals(line)) {
                break;
            }
            if (line != null && !line.isEmpty()) {
                try {
                    play(server, line.split("\\s+"));
                } catch (RuntimeException e) {
                    out.println("cannot play \"" + line + "\": " + e.getMessage());
                }
            }
            next += 50_000_000L;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
        server.disablePlugins();
    }

    private static void play(Server server, String[] words) {
        if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
            return;
        }
        if (words[0].startsWith("/")) {
            server.command(server.console, String.join(" ", words));
            return;
        }
        Player player = server.getPlayerExact(words[0]);
        if (player == null) {
            throw new IllegalArgumentException("no player is named " + words[0]);
        }
        String rest = String.join(" ", Arrays.copyOfRange(words, 1, words.length));
        if (words[1].startsWith("/")) {
            server.command(player, rest);
            return;
        }
        switch (words[1]) {
            case "tab" -> server.out.accept("[" + player.getName() + "] tab: "
                    + String.join(", ", server.tab(player, rest.substring(4))));
            case "click" -> server.click(player, Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right"));
            case "close" -> player.closeInventory();
            case "stat" -> player.setStatistic(Statistic.valueOf(words[2]), words.length > 4 ? materialOrEntity(words[3]) : null,
                    Integer.parseInt(words[words.length - 1]));
            case "exp" -> {
                player.setLevel(Integer.parseInt(words[2]));
                player.setExp(Float.parseFloat(words[3]));
                player.setTotalExperience(Integer.parseInt(words[4]));
            }
            case "at" -> {
                World world = server.getWorld(words[2]);
                Location to = new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                world.setBiome(to.getBlockX(), to.getBlockY(), to.getBlockZ(), Biome.valueOf(words[6]));
                player.teleport(to);
            }
            default -> throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    private static Enum<?> materialOrEntity(String name) {
        try {
            return Material.valueOf(name);
        } catch (IllegalArgumentException notMaterial) {
            return EntityType.valueOf(name);
        }
    }
}
