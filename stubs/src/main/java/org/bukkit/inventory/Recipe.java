// Stand-in for the Bukkit API: a recipe the server can register.
package org.bukkit.inventory;

public interface Recipe {
}
