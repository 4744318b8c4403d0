package com.wp.cn;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the program as Android would, with Robolectric as the host (see Host),
 * replaying a script of steps, one per line (tap x y, drag x1 y1 x2 y2, key BACK|MENU, wait ms;
 * # starts a comment). After each step it writes the screen to target/start/NN.png and prints the
 * foreground activity and, in the game, the active Level.
 * Run it with: mvn test -Dtest=StartCommand -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class StartCommand {
	@Test
	public void start() throws Exception {
		String script = System.getProperty("script", "");
		// Without a script the test passes having done nothing, so a plain test run is not held
		// up.
		if (script.isEmpty()) {
			System.out.println("StartCommand: give a script with -Dscript=FILE");
			return;
		}
		Host host = new Host();
		host.launch(ZzzmainActivity.class);
		int n = 0;
		// 00.png is the launcher before any step, so step k writes shot k.
		host.shot(n++, "start");
		for (String line : Files.readAllLines(Paths.get(script))) {
			// Split on whitespace; a blank line gives one empty word and is skipped with comments.
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			host.step(w);
			host.shot(n++, line.trim());
		}
		host.end();
	}
}
