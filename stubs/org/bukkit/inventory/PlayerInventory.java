// Stand-in for the Bukkit API: a player's two hands and 36 slots.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class PlayerInventory {
	// The main hand, the off hand, then the slots; an empty place holds null.
	private final ItemStack[] places = new ItemStack[38];

	public ItemStack getItemInMainHand() {
		return places[0] == null ? new ItemStack(Material.AIR) : places[0];
	}

	public ItemStack getItemInOffHand() {
		return places[1] == null ? new ItemStack(Material.AIR) : places[1];
	}

	public void setItemInMainHand(ItemStack item) {
		places[0] = item;
	}

	public void setItemInOffHand(ItemStack item) {
		places[1] = item;
	}

	public int getSize() {
		return 36;
	}

	public ItemStack getItem(int slot) {
		return places[slot + 2];
	}

	public void setItem(int slot, ItemStack item) {
		places[slot + 2] = item;
	}

	// Puts the item in the first empty place, if there is one.
	public void give(ItemStack item) {
		int place = Arrays.asList(places).indexOf(null);
		if (place >= 0)
			places[place] = item;
	}

	public String toString() {
		return Arrays.toString(places);
	}
}
