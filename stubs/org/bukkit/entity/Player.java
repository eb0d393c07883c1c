// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {
	boolean hasPermission(String name);
	void hidePlayer(Player player);
	void showPlayer(Player player);
	boolean canSee(Player player);
	void setGameMode(GameMode mode);
	boolean addPotionEffect(PotionEffect effect);
	void removePotionEffect(PotionEffectType type);
}
