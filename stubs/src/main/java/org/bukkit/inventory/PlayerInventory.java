// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * 36 slots and 4 armour slots (boots, leggings, chestplate, helmet). The getters hand out copies.
 */
public class PlayerInventory {
	private ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armor = new ItemStack[4];

	public ItemStack[] getContents() {return contents.clone();}
	public ItemStack[] getArmorContents() {return armor.clone();}
	public void setContents(ItemStack[] items) {contents = items.clone();}
	public void setArmorContents(ItemStack[] items) {armor = items.clone();}
	public void setItem(int slot, ItemStack item) {contents[slot] = item;}
	public void setBoots(ItemStack item) {armor[0] = item;}
	public void setLeggings(ItemStack item) {armor[1] = item;}
	public void setChestplate(ItemStack item) {armor[2] = item;}
	public void setHelmet(ItemStack item) {armor[3] = item;}

	public void clear() {
		contents = new ItemStack[36];
		armor = new ItemStack[4];
	}

	/**
	 * Each item goes into the first empty slot.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot >= 0) contents[slot] = item;
		}
	}
}
