// Stand-in for a Minecraft server with the Bukkit API: enables each plugins/*.jar of its working
// folder, prints what the plug-ins register, and disables them on "stop" or the end of input.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import org.bukkit.Server;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {
    public boolean addRecipe(Recipe recipe) {
        // Only prints the recipe, where a Bukkit server registers it for crafting.
        System.out.println("Recipe: " + recipe);
        return true;
    }

    public int broadcastMessage(String message) {
        System.out.println(message);
        // Returns a fixed 1, where Bukkit returns the number of recipients.
        return 1;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        Server server = new StandInServer();
        List<JavaPlugin> plugins = new ArrayList<>();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
            PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
            System.out.println("Enabling " + description.getName() + " " + description.getVersion());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(server, description, new File("plugins", description.getName()));
            plugin.onEnable();
            plugins.add(plugin);
        }
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine() && !console.nextLine().trim().equals("stop")) {
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }
}
