// Stand-in for the Bukkit API: a smelting recipe.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe implements Recipe {
    private final ItemStack result;
    private final ItemStack source;

    public FurnaceRecipe(ItemStack result, Material source) {
        this.result = result;
        this.source = new ItemStack(source);
    }

    /**
     * This toString is added here; Bukkit's FurnaceRecipe has none.
     */
    public String toString() {
        return "furnace " + result + " [" + source + "]";
    }
}
