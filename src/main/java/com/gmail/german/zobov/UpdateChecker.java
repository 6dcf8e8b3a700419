/*
 * Fetches the RSS feed at the given URL and reports an update when the version in the first item's
 * title differs from the plug-in's own, logging that item's link.
 */
package com.gmail.german.zobov;

import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class UpdateChecker {
    private static final Logger log = Logger.getLogger("Minecraft");
    private final UpdateCheckerPlugin plugin;
    private final String url;

    public UpdateChecker(UpdateCheckerPlugin plugin, String url) {
        this.plugin = plugin;
        this.url = url;
    }

    // The feed lists the newest file first; the last word of its title is its version.
    public boolean updateNeeded() {
        try {
            // An empty feed, or an item without a title or link, makes item(0) give null and so a
            // NullPointerException, which the catch logs before returning false.
            Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.url)
                    .getElementsByTagName("item").item(0);
            String[] title = item.getElementsByTagName("title").item(0).getTextContent().trim().split("\\s+");
            String version = title[title.length - 1];
            // A plain string comparison, so any different version counts as an update, even an
            // older one.
            if (!version.equals(this.plugin.getDescription().getVersion())) {
                String link = item.getElementsByTagName("link").item(0).getTextContent().trim();
                log.info("[Crafftt] A new version is available: " + version + " at " + link);
                return true;
            }
        } catch (Exception e) {
            log.warning("[Crafftt] Could not check for updates: " + e);
        }
        return false;
    }
}
