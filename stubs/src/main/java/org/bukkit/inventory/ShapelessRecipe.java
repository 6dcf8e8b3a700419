// Stand-in for the Bukkit API: a crafting recipe from a list of ingredients in any slots.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {
    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(ItemStack result) {
        this.result = result;
    }

    public void addIngredient(Material ingredient) {
        ingredients.add(new ItemStack(ingredient));
    }

    public String toString() {
        return "shapeless " + result + " " + ingredients;
    }
}
