// Stand-in for the Bukkit API: one item of a type; AIR is no item, with an amount of 0.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return type == Material.AIR ? 0 : 1;
	}

	public String toString() {
		return "ItemStack{" + type + " x " + getAmount() + "}";
	}
}
