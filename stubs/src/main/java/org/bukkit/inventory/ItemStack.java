// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.inventory;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private Color color;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	/**
	 * A fresh meta each call; changing it changes the item only once it is set back.
	 */
	public LeatherArmorMeta getItemMeta() {
		LeatherArmorMeta meta = new LeatherArmorMeta();
		meta.setColor(color);
		return meta;
	}

	public void setItemMeta(LeatherArmorMeta meta) {
		color = meta.getColor();
	}

	@Override
	public String toString() {
		return type + " x" + amount + (color == null ? "" : " " + color);
	}
}
