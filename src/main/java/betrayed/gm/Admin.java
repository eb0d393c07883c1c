/*
 * Lets a player with the betrayed.admin permission toggle an admin state by running the command
 * with no arguments, and lets anyone list who is in that state with "list". The state is an
 * in-memory set of sender names shared by both branches. Vanishing hides the player from each
 * online player, switches them to creative and gives an endless invisibility effect. Toggling back
 * shows them again, switches them to survival and removes the effect.
 */
package betrayed.gm;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Admin extends JavaPlugin implements Listener {

	/**
	 * Membership decides the direction of the next toggle: present means reveal, absent means
	 * vanish.
	 */
	private final HashSet<String> vanished = new HashSet<String>();
	public static final String VANISH_PERM = "betrayed.admin";

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);

		try {
			// Any failure while starting metrics is ignored, so the plugin still finishes
			// enabling.
			new Metrics(this).start();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 0) {
			if (!(sender instanceof Player)) {
				sender.sendMessage("Can't invis if not a player!");
				return true;
			}

			boolean vanishing = true;

			String mode;
			String visibility;
			// The set is updated before the permission check, so the deny branch has to remove the
			// name again.
			if (vanished.contains(sender.getName())) {
				vanishing = false;
				vanished.remove(sender.getName());
				mode = "PLAY";
				visibility = "VISIBLE";
			} else {
				vanished.add(sender.getName());
				mode = "ADMIN";
				visibility = "INVISIBLE";
			}

			Player player = (Player) sender;

			for (Player plr : getServer().getOnlinePlayers()) {
				if (player.hasPermission(Admin.VANISH_PERM)) {
					if (vanishing) {
						plr.hidePlayer(player);
						player.setGameMode(GameMode.CREATIVE);
						// A duration of Integer.MAX_VALUE ticks keeps the effect on indefinitely,
						// and amplifier 0 is level I.
						player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0));
					} else if (plr == player || !plr.canSee(player)) {
						plr.showPlayer(player);
						player.setGameMode(GameMode.SURVIVAL);
						player.removePotionEffect(PotionEffectType.INVISIBILITY);
						plr.removePotionEffect(PotionEffectType.INVISIBILITY);
					}
				} else {
					sender.sendMessage(ChatColor.GRAY + "You wish you could use this command... ITS SO AWESOME!");
					vanished.remove(sender.getName());
					return true;
				}
			}

			sender.sendMessage(ChatColor.GRAY + "You have been put in " + ChatColor.GREEN + mode + ChatColor.GRAY
					+ " mode");
			sender.sendMessage(ChatColor.GRAY + "You are " + ChatColor.GREEN + visibility + ChatColor.GRAY + " to players");

			return true;
		}

		if (args[0].equalsIgnoreCase("list")) {
			StringBuilder list = new StringBuilder();
			list.append(ChatColor.GRAY);
			list.append("In ADMIN Mode (");
			list.append(vanished.size());
			list.append("): ");
			for (String name : vanished) {
				list.append(name);
				list.append(", ");
			}
			// This drops the trailing ", ". With an empty set it drops the ": " instead, giving
			// "In ADMIN Mode (0)".
			list.setLength(list.length() - 2);
			sender.sendMessage(list.toString());
			return true;
		}

		// Other arguments do nothing, and returning true stops Bukkit from printing the usage
		// message.
		return true;
	}

}
