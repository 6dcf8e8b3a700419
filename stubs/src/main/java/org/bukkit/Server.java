// Stand-in for the Bukkit API: what the plug-in asks of the server.
package org.bukkit;

import org.bukkit.inventory.Recipe;

public interface Server {
    boolean addRecipe(Recipe recipe);

    int broadcastMessage(String message);
}
