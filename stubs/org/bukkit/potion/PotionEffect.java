// Bukkit API stand-in.
package org.bukkit.potion;

public class PotionEffect {
	/**
	 * Arguments are dropped here; Bukkit's PotionEffect keeps them.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
	}
}
