/*
 * Base plugin that, when enabled and ignore_updates is false, builds an UpdateChecker against the
 * plugin's file feed and calls updateNeeded; subclasses call super.onEnable() after setting up
 * their config.
 */
package com.gmail.german.zobov;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateCheckerPlugin extends JavaPlugin {
    protected Logger log;
    protected UpdateChecker updateChecker;
    private FileConfiguration config;

    public void onEnable() {
        if (!this.getConfig().getBoolean("ignore_updates")) {
            this.updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/bukkit-plugins/crafftt/files.rss");
            this.updateChecker.updateNeeded();
        }
    }
}
