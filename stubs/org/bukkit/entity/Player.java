// Stand-in for the Bukkit API: a player, with an OP flag and an inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;

	public Player(String name) {
		super(name);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	// There is no client here: prints the inventory that it would be sent.
	public void updateInventory() {
		System.out.println("[inventory of " + getName() + "] " + inventory);
	}
}
