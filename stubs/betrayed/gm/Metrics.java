// MCStats client stand-in: sends nothing.
package betrayed.gm;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) {
	}

	public void start() {
	}
}
