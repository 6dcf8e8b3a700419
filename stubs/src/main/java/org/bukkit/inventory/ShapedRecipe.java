// Stand-in for the Bukkit API: a crafting recipe with a shape and an ingredient per key.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
    private final ItemStack result;
    private String[] rows;
    private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(ItemStack result) {
        this.result = result;
    }

    public void shape(String... rows) {
        this.rows = rows;
    }

    public void setIngredient(char key, Material ingredient) {
        setIngredient(key, ingredient, 0);
    }

    /**
     * There is no check that the key appears in the shape, unlike Bukkit, which throws.
     */
    public void setIngredient(char key, Material ingredient, int data) {
        ingredients.put(key, new ItemStack(ingredient, 1, (short) data));
    }

    public String toString() {
        return "shaped " + result + " " + Arrays.toString(rows) + " " + ingredients;
    }
}
