/*
 * Tests the Admin plugin against a mocked server with two online players: alice, who holds the
 * vanish permission, and bob, who does not. JUnit builds a new instance for each test method, so
 * the instance initializer enables a fresh plugin every time and no admin state carries between
 * tests. Each test drives onCommand and checks through Mockito what the plugin did to the players.
 */
package betrayed.gm;

import static org.mockito.Mockito.*;

import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class AdminTest {

	Admin admin = new Admin();
	PluginManager manager = mock(PluginManager.class);
	Player alice = player("alice", true);
	Player bob = player("bob", false);

	/**
	 * Each mock reports that it can see itself; canSee calls for any other player get Mockito's
	 * default of false.
	 */
	Player player(String name, boolean permitted) {
		Player player = mock(Player.class);
		when(player.getName()).thenReturn(name);
		when(player.hasPermission(Admin.VANISH_PERM)).thenReturn(permitted);
		when(player.canSee(player)).thenReturn(true);
		return player;
	}

	{
		// The fields above are initialized first in textual order, so alice and bob already exist
		// when the server mock lists them.
		admin.server = mock(Server.class);
		// doReturn is used because the wildcard return type of getOnlinePlayers won't accept a
		// List of Player through thenReturn.
		doReturn(Arrays.asList(alice, bob)).when(admin.server).getOnlinePlayers();
		when(admin.server.getPluginManager()).thenReturn(manager);
		admin.onEnable();
	}

	void command(CommandSender sender, String... args) {
		// The Command argument is always null here.
		admin.onCommand(sender, null, "admin", args);
	}

	@Test
	public void enableRegisters() {
		verify(manager).registerEvents(admin, admin);
	}

	@Test
	public void adminTogglesAdminAndPlayMode() {
		command(alice);
		verify(bob).hidePlayer(alice);
		verify(alice, atLeastOnce()).setGameMode(GameMode.CREATIVE);
		verify(alice, atLeastOnce()).addPotionEffect(any());
		command(alice);
		verify(bob).showPlayer(alice);
		verify(alice, times(2)).setGameMode(GameMode.SURVIVAL);
		verify(alice, atLeastOnce()).removePotionEffect(PotionEffectType.INVISIBILITY);
		verify(alice).sendMessage(contains("PLAY"));
	}

	@Test
	public void adminRefusesConsoleAndUnpermitted() {
		CommandSender console = mock(CommandSender.class);
		command(console);
		verify(console).sendMessage("Can't invis if not a player!");
		command(bob);
		verify(bob).sendMessage(contains("You wish"));
		// Bob's refused command must not hide him from alice.
		verify(alice, never()).hidePlayer(bob);
	}

	@Test
	public void listNamesAdmins() {
		command(alice);
		// Bob is refused, so alice is the only one in admin mode and the count is 1.
		command(bob);
		command(bob, "list");
		verify(bob).sendMessage(endsWith("In ADMIN Mode (1): alice"));
	}
}
