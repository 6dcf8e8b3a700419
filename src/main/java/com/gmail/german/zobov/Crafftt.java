/*
 * Bukkit plugin that, on enable, writes a default config of boolean toggles and then registers an
 * extra crafting or smelting recipe for each toggle set true, before handing off to the
 * update-checking base class. initConfig must run first: it adds a true default for every recipe
 * key and false for ignore_updates, copies them into the config and saves it, so every getBoolean
 * check below finds a value. Each enabled block adds its recipe to the server and appends its key
 * to a StringBuilder that is printed once all blocks have run. On disable the config is saved
 * again.
 */
package com.gmail.german.zobov;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;

public class Crafftt extends UpdateCheckerPlugin {
	/**
	 * Static logger named "Minecraft" used for the enable and disable status lines, while the
	 * recipe summary goes to standard output instead.
	 */
	static final Logger log = Logger.getLogger("Minecraft");

	private FileConfiguration config;

	public void onEnable() { 
		log.info("[Crafftt] Was enabled on your sever!");
		log.info("[Crafftt] Thank you for using plugin!");


		this.initConfig();

		// Collects the keys of the recipes actually registered, in block order; each key is
		// followed by ", " except EXP_BOTTLE(S), which ends with "!".
		final StringBuilder message = new StringBuilder();
		message.append("[Crafftt] Loaded recipes: ");


		// Shapeless, so seeds and dirt may sit in any two grid slots to give one grass block.
		if (getConfig().getBoolean("GRASS_BLOCK")){
			ItemStack item = new ItemStack(Material.GRASS);

			ShapelessRecipe grassblock = new ShapelessRecipe(item);
			grassblock.addIngredient(Material.SEEDS);
			grassblock.addIngredient(Material.DIRT);

			getServer().addRecipe(grassblock);

			message.append("GRASS_BLOCK, ");
		}

		if (getConfig().getBoolean("MYCELIUM1")){
			ItemStack item = new ItemStack(Material.MYCEL);

			// Needs all five ingredients: two brown and two red mushrooms plus dirt give one
			// mycelium.
			ShapelessRecipe myc1 = new ShapelessRecipe(item);
			myc1.addIngredient(Material.BROWN_MUSHROOM);
			myc1.addIngredient(Material.BROWN_MUSHROOM);
			myc1.addIngredient(Material.RED_MUSHROOM);
			myc1.addIngredient(Material.RED_MUSHROOM);
			myc1.addIngredient(Material.DIRT);

			getServer().addRecipe(myc1);
			message.append("MYCELIUM1, ");

		}

		// One toggle registers two recipes, dirt with a brown mushroom or dirt with a red one, but
		// only one name is appended to the message.
		if (getConfig().getBoolean("MYCELIUM2")){
			ItemStack item = new ItemStack(Material.MYCEL);

			ShapelessRecipe myc2 = new ShapelessRecipe(item);
			myc2.addIngredient(Material.BROWN_MUSHROOM);
			myc2.addIngredient(Material.DIRT);

			getServer().addRecipe(myc2);
			message.append("MYCELIUM2, ");

			ItemStack item1 = new ItemStack(Material.MYCEL);

			ShapelessRecipe myc21 = new ShapelessRecipe(item1);
			myc21.addIngredient(Material.RED_MUSHROOM);
			myc21.addIngredient(Material.DIRT);

			getServer().addRecipe(myc21);
		}

		if (getConfig().getBoolean("MOSSY_COBBLE")){
			ItemStack item = new ItemStack(Material.MOSSY_COBBLESTONE);

			ShapelessRecipe mossy = new ShapelessRecipe(item);
			mossy.addIngredient(Material.COBBLESTONE);
			mossy.addIngredient(Material.VINE);

			getServer().addRecipe(mossy);
			message.append("MOSSY_COBBLE, ");
		}

		if (getConfig().getBoolean("MOSSY_STONE_BRICKS")){
			// data value 1 is the mossy stone brick variant
			ItemStack item = new ItemStack(Material.SMOOTH_BRICK, 1, (short) 1);

			ShapelessRecipe brick = new ShapelessRecipe(item);
			brick.addIngredient(Material.SMOOTH_BRICK);
			brick.addIngredient(Material.VINE);

			getServer().addRecipe(brick);
			message.append("MOSSY_STONE_BRICKS, ");
		}
		if (getConfig().getBoolean("ICE")){
			// Eight snowballs around a water bucket yield a stack of 32 ice; the letters passed to
			// setIngredient must match those used in shape.
			ItemStack item = new ItemStack(Material.ICE, 32);

			ShapedRecipe ice = new ShapedRecipe(item);
			ice.shape("AAA", "ABA", "AAA");
			ice.setIngredient('B', Material.WATER_BUCKET);
			ice.setIngredient('A', Material.SNOW_BALL);

			getServer().addRecipe(ice);
			message.append("ICE, ");
		}

		if (getConfig().getBoolean("WEB")){
			ItemStack item = new ItemStack(Material.WEB);

			ShapedRecipe web = new ShapedRecipe(item);
			// Every slot of the 3x3 grid needs string, so nine string make one cobweb.
			web.shape("AAA", "AAA", "AAA");
			web.setIngredient('A', Material.STRING);

			getServer().addRecipe(web);

			message.append("WEB, ");
		}

		// The key names the output: this block turns a red mushroom into a brown one and the next
		// block does the reverse, so enabling both lets players convert back and forth.
		if (getConfig().getBoolean("BROWN_MUSHROOM")){
			ItemStack item = new ItemStack(Material.BROWN_MUSHROOM);

			ShapelessRecipe ms2 = new ShapelessRecipe(item);
			ms2.addIngredient(Material.RED_MUSHROOM);

			getServer().addRecipe(ms2);
			message.append("BROWN_MUSHROOM, ");
		}

		if (getConfig().getBoolean("RED_MUSHROOM")){
			ItemStack item = new ItemStack(Material.RED_MUSHROOM);

			ShapelessRecipe ms1 = new ShapelessRecipe(item);
			ms1.addIngredient(Material.BROWN_MUSHROOM);

			getServer().addRecipe(ms1);
			message.append("RED_MUSHROOM, ");
		} 

		if (getConfig().getBoolean("DIAMOND_FROM_EMERALD")){
			ItemStack item = new ItemStack(Material.DIAMOND);

			ShapelessRecipe dia1 = new ShapelessRecipe(item);
			dia1.addIngredient(Material.EMERALD);
			dia1.addIngredient(Material.EMERALD);
			dia1.addIngredient(Material.EMERALD);

			getServer().addRecipe(dia1);
			message.append("DIAMOND_FROM_EMERALD, ");
		}

		if (getConfig().getBoolean("COAL_ORE")){
			ItemStack item = new ItemStack(Material.COAL_ORE);

			ShapedRecipe core = new ShapedRecipe(item);
			// Stone goes in the four corners and the centre and the item on the four edges, so 5
			// stone and 4 coal give one coal ore; the ore blocks below reuse this layout with
			// another 'B' item.
			core.shape("ABA", "BAB", "ABA");
			core.setIngredient('A', Material.STONE);
			core.setIngredient('B', Material.COAL);

			getServer().addRecipe(core);
			message.append("COAL_ORE, ");
		}

		if (getConfig().getBoolean("IRON_ORE")){
			ItemStack item = new ItemStack(Material.IRON_ORE);

			ShapedRecipe iore = new ShapedRecipe(item);
			iore.shape("ABA", "BAB", "ABA");
			iore.setIngredient('A', Material.STONE);
			iore.setIngredient('B', Material.IRON_INGOT);

			getServer().addRecipe(iore);
			message.append("IRON_ORE, ");
		}

		if (getConfig().getBoolean("GOLD_ORE")){
			ItemStack item = new ItemStack(Material.GOLD_ORE);

			ShapedRecipe gore = new ShapedRecipe(item);
			gore.shape("ABA", "BAB", "ABA");
			gore.setIngredient('A', Material.STONE);
			gore.setIngredient('B', Material.GOLD_INGOT);

			getServer().addRecipe(gore);
			message.append("GOLD_ORE, ");
		}

		if (getConfig().getBoolean("DIAMOND_ORE")){
			ItemStack item = new ItemStack(Material.DIAMOND_ORE);

			ShapedRecipe dore = new ShapedRecipe(item);
			dore.shape("ABA", "BAB", "ABA");
			dore.setIngredient('A', Material.STONE);
			dore.setIngredient('B', Material.DIAMOND);

			getServer().addRecipe(dore);
			message.append("DIAMOND_ORE, ");
		}

		if (getConfig().getBoolean("EMERALD_ORE")){
			ItemStack item = new ItemStack(Material.EMERALD_ORE);

			ShapedRecipe eore = new ShapedRecipe(item);
			eore.shape("ABA", "BAB", "ABA");
			eore.setIngredient('A', Material.STONE);
			eore.setIngredient('B', Material.EMERALD);

			getServer().addRecipe(eore);
			message.append("EMERALD_ORE, ");
		}

		if (getConfig().getBoolean("REDSTONE_ORE")){
			ItemStack item = new ItemStack(Material.REDSTONE_ORE);

			ShapedRecipe rore = new ShapedRecipe(item);
			rore.shape("ABA", "BAB", "ABA");
			rore.setIngredient('A', Material.STONE);
			rore.setIngredient('B', Material.REDSTONE);

			getServer().addRecipe(rore);
			message.append("REDSTONE_ORE, ");
		}

		if (getConfig().getBoolean("LAPIS_ORE")){
			ItemStack item = new ItemStack(Material.LAPIS_ORE);

			ShapedRecipe lore = new ShapedRecipe(item);
			lore.shape("ABA", "BAB", "ABA");
			lore.setIngredient('A', Material.STONE);
			// ink sack data value 4 is lapis lazuli
			lore.setIngredient('B', Material.INK_SACK, 4);

			getServer().addRecipe(lore);
			message.append("LAPIS_ORE, ");      	

		}

		if (getConfig().getBoolean("NETHER_ORE")){
			ItemStack item = new ItemStack(Material.QUARTZ_ORE);
			ShapedRecipe nore = new ShapedRecipe(item);
			nore.shape("ABA", "BAB", "ABA");
			// Same layout, but netherrack replaces stone as the filler around the quartz.
			nore.setIngredient('A', Material.NETHERRACK);
			nore.setIngredient('B', Material.QUARTZ);

			getServer().addRecipe(nore);
			message.append("NETHER_ORE, ");
		}

		if (getConfig().getBoolean("OBSIDIAN")){
			ItemStack item = new ItemStack(Material.OBSIDIAN);

			ShapelessRecipe obsd = new ShapelessRecipe(item);
			// Shapeless: a lava bucket and a water bucket in any slots give one obsidian.
			obsd.addIngredient(Material.LAVA_BUCKET);
			obsd.addIngredient(Material.WATER_BUCKET);

			getServer().addRecipe(obsd);
			message.append("OBSIDIAN, ");
		}

		if(getConfig().getBoolean("LEATHER(S)")) {
			// FurnaceRecipe takes the result first and the input second, so smelting rotten flesh
			// yields one leather.
			getServer().addRecipe(new FurnaceRecipe(new ItemStack(Material.LEATHER), Material.ROTTEN_FLESH));
			message.append("LEATHER(S), ");
		}

		if(getConfig().getBoolean("EXP_BOTTLE(S)")) {
			// Smelting a glass bottle gives a bottle of experience.
			getServer().addRecipe(new FurnaceRecipe(new ItemStack(Material.EXP_BOTTLE), Material.GLASS_BOTTLE));
			message.append("EXP_BOTTLE(S)!");
		}
		// Printed after every toggle has been checked, so all registered recipes appear on one
		// line.
		System.out.println(message.toString());
		// Runs last so that ignore_updates already has its default from initConfig when the base
		// class reads it.
		super.onEnable();
	}

	public void onDisable() {
		log.info("[Crafftt] plugin was disabled");
		// Writes the in-memory config back to the plugin's config file on shutdown.
		this.saveConfig();
	}


	/**
	 * Registers a default for every key onEnable reads, all recipe toggles true and ignore_updates
	 * false; copyDefaults(true) copies any key missing from the file into the live config and
	 * saveConfig writes it out, so a fresh or partial file ends up holding every key.
	 */
	private void initConfig(){
		FileConfiguration config = getConfig();
		getServer().broadcastMessage("[Crafftt]" + ChatColor.DARK_RED + "Can't find config.yml. Creating a default one!");
		config.addDefault("GRASS_BLOCK", true);
		config.addDefault("MYCELIUM1", true);
		config.addDefault("MYCELIUM2", true);
		config.addDefault("MOSSY_COBBLE", true);
		config.addDefault("MOSSY_STONE_BRICKS", true);
		config.addDefault("ICE", true);
		config.addDefault("WEB", true);
		config.addDefault("BROWN_MUSHROOM", true);
		config.addDefault("RED_MUSHROOM", true);
		config.addDefault("DIAMOND_FROM_EMERALD", true);
		config.addDefault("COAL_ORE", true);
		config.addDefault("IRON_ORE", true);
		config.addDefault("GOLD_ORE", true);
		config.addDefault("DIAMOND_ORE", true);
		config.addDefault("EMERALD_ORE", true);
		config.addDefault("REDSTONE_ORE", true);
		config.addDefault("LAPIS_ORE", true);
		config.addDefault("NETHER_ORE", true);
		config.addDefault("OBSIDIAN", true);
		config.addDefault("EXP_BOTTLE(S)", true);
		config.addDefault("LEATHER(S)", true);

		config.addDefault("ignore_updates", false);

		config.options().copyDefaults(true);
		this.saveConfig();
	}	
}
