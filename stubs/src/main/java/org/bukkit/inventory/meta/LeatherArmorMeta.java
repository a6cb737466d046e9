// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta {
	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
