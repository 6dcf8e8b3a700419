/*
 * Tests the built plug-in end to end. Each test copies target/Crafftt.jar into a fresh plugins
 * folder, may write config.yml lines, and launches StandInServer in a child JVM. It then checks
 * the merged output, the config file and how many feed requests arrived. The child's HTTP proxy
 * properties point at the local HttpServer started before each test. That server answers every
 * path with the same RSS, whose first item carries feedVersion, so a test sets that field before
 * launching to make an update appear.
 */
package com.gmail.german.zobov;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;
import standin.StandInServer;

// Runs the stand-in server in a temporary folder with the built jar, its proxy set to a feed served here.
public class CraffttTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit creates a new instance for each test method, so every test starts counting from zero.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer feed;
    private String feedVersion = "1.0";

    @Before
    public void startFeed() throws Exception {
        // Port 0 lets the system choose a free port, which start reads back for the proxy
        // property.
        feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        feed.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The second item is older and has no link, so only the first item can make the tests
            // pass.
            byte[] rss = ("<rss><channel><item><title>Crafftt " + feedVersion + "</title><link>http://files/" + feedVersion
                    + "</link></item><item><title>Crafftt 0.9</title></item></channel></rss>").getBytes();
            exchange.sendResponseHeaders(200, rss.length);
            exchange.getResponseBody().write(rss);
            exchange.close();
        });
        feed.start();
    }

    /**
     * The temp root is also the child's working folder, and StandInServer gives the plug-in
     * plugins/<name> as its data folder.
     */
    private Path config() {
        return folder.getRoot().toPath().resolve("plugins/Crafftt/config.yml");
    }

    private static String jarOf(Class<?> type) throws Exception {
        return Paths.get(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
    }

    private Process start(String... config) throws Exception {
        Files.createDirectories(config().getParent());
        Files.copy(Paths.get("target/Crafftt.jar"), config().getParent().resolveSibling("Crafftt.jar"));
        // With no lines, config.yml does not exist at launch, which the first-start test relies
        // on.
        if (config.length > 0) {
            Files.write(config(), Arrays.asList(config));
        }
        // Only the server classes and snakeyaml go on the classpath; StandInServer loads the
        // plug-in from its jar with a class loader of its own.
        return new ProcessBuilder("java", "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + feed.getAddress().getPort(),
                "-cp", jarOf(StandInServer.class) + File.pathSeparator + jarOf(Yaml.class), "standin.StandInServer")
                .directory(folder.getRoot()).redirectErrorStream(true).start();
    }

    // Runs the server to the end of its input; gives its output.
    private String run(String... config) throws Exception {
        Process server = start(config);
        // Closing stdin ends the server's input, so it disables the plug-in and exits.
        // readAllBytes then returns once the output stream closes.
        server.getOutputStream().close();
        return new String(server.getInputStream().readAllBytes());
    }

    private static int recipes(String out) {
        // For example, "x\nRecipe: a\nRecipe: b" splits into three parts and counts 2. A first
        // output line starting with "Recipe: " would be missed.
        return out.split("\nRecipe: ").length - 1;
    }

    @Test
    public void firstStartWritesDefaultConfigAndRegistersAllRecipes() throws Exception {
        String out = run();
        assertTrue(out.contains("Enabling Crafftt 1.0\n[INFO] [Crafftt] Was enabled on your sever!\n[INFO] [Crafftt] Thank you"
                + " for using plugin!\n[Crafftt]\u00A74Can't find config.yml. Creating a default one!\n"));
        List<String> config = Files.readAllLines(config());
        // 21 true keys plus ignore_updates make 22 lines, with ignore_updates last.
        assertEquals(21, config.stream().filter(line -> line.endsWith(": true")).count());
        assertEquals("ignore_updates: false", config.get(21));
        // There is one more recipe than enabled keys, so some key registers more than one recipe.
        assertEquals(22, recipes(out));
        for (String recipe : new String[] {"shapeless 1 MYCEL:0 [1 BROWN_MUSHROOM:0, 1 DIRT:0]",
                "shapeless 1 MYCEL:0 [1 RED_MUSHROOM:0, 1 DIRT:0]", "shapeless 1 SMOOTH_BRICK:1 [1 SMOOTH_BRICK:0, 1 VINE:0]",
                "shaped 32 ICE:0 [AAA, ABA, AAA] {B=1 WATER_BUCKET:0, A=1 SNOW_BALL:0}",
                "shaped 1 LAPIS_ORE:0 [ABA, BAB, ABA] {A=1 STONE:0, B=1 INK_SACK:4}", "furnace 1 LEATHER:0 [1 ROTTEN_FLESH:0]"}) {
            assertTrue(recipe, out.contains("\nRecipe: " + recipe + "\n"));
        }
        assertTrue(out.contains("\n[Crafftt] Loaded recipes: GRASS_BLOCK, MYCELIUM1, MYCELIUM2, MOSSY_COBBLE, MOSSY_STONE_BRICKS,"
                + " ICE, WEB, BROWN_MUSHROOM, RED_MUSHROOM, DIAMOND_FROM_EMERALD, COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE,"
                + " EMERALD_ORE, REDSTONE_ORE, LAPIS_ORE, NETHER_ORE, OBSIDIAN, LEATHER(S), EXP_BOTTLE(S)!\n"));
        // The feed's newest version is the jar's own.
        assertEquals(1, requests.get());
        assertFalse(out.contains("new version"));
    }

    @Test
    public void falseKeysAreSkippedAndMissingOnesWrittenBack() throws Exception {
        String out = run("ICE: false", "LEATHER(S): false");
        // 22 minus one each for ICE and LEATHER(S).
        assertEquals(20, recipes(out));
        assertFalse(out.contains(" ICE:0 ") || out.contains(" LEATHER:0 "));
        assertTrue(out.contains(" MOSSY_STONE_BRICKS, WEB, ") && out.contains(" OBSIDIAN, EXP_BOTTLE(S)!"));
        List<String> config = Files.readAllLines(config());
        // Both false keys are kept and the 20 missing ones are added, giving the full 22 lines
        // again.
        assertEquals(22, config.size());
        assertTrue(config.containsAll(Arrays.asList("ICE: false", "LEATHER(S): false", "WEB: true")));
    }

    @Test
    public void stopWritesTheConfigAgain() throws Exception {
        Process server = start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Waiting for the load line ensures the config has been written before it is deleted.
        while (!out.readLine().startsWith("[Crafftt] Loaded recipes")) {
        }
        // Deleting it first shows that the stop step writes the file anew.
        Files.delete(config());
        server.getOutputStream().write("stop\n".getBytes());
        server.getOutputStream().close();
        // lines() reads to the end of output, so this also waits until the server has exited.
        assertEquals(1, out.lines().filter(line -> line.equals("[INFO] [Crafftt] plugin was disabled")).count());
        assertEquals(22, Files.readAllLines(config()).size());
    }

    @Test
    public void newerVersionInTheFeedIsAnnounced() throws Exception {
        // Set before launch because the handler builds the RSS from this field on each request.
        feedVersion = "1.1";
        assertTrue(run().contains("\n[INFO] [Crafftt] A new version is available: 1.1 at http://files/1.1\n"));
    }

    @Test
    public void ignoreUpdatesMakesNoRequest() throws Exception {
        // With ignore_updates true, the feed must not be asked even once.
        run("ignore_updates: true");
        assertEquals(0, requests.get());
    }

    @Test
    public void unreachableFeedWarnsAndKeepsAllRecipes() throws Exception {
        // Once the listener is closed, the proxied request fails and the checker takes its warning
        // path.
        feed.stop(0);
        String out = run();
        assertTrue(out.contains("\n[WARNING] [Crafftt] Could not check for updates: "));
        // A failed check still leaves all recipes loaded.
        assertEquals(22, recipes(out));
    }
}
