// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * A dropped item.
 */
public class Item implements Entity {
	private final ItemStack itemStack;

	public Item(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}
}
