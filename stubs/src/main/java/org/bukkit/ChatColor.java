// Stand-in for the Bukkit API: the one colour code the plug-in uses.
package org.bukkit;

public enum ChatColor {
    DARK_RED;

    public String toString() {
        return "\u00A74";
    }
}
