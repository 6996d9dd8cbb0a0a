package com.zalranex.android_make_candyappleskf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start: plays the game from a file of input lines (tap x y, drag x1 y1 x2 y2, back,
 * menu, wait seconds; game coordinates, origin bottom-left) given as -Dinput=FILE, and prints after
 * each line what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRunner {

	@Test
	public void play() throws Exception {
		GameHost host = new GameHost();
		System.out.println("start\n" + host.screen());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("input")))) {
			String[] w = line.trim().split("\\s+");
			String picked = null;
			switch (w[0]) {
			case "tap":
				host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "back":
				host.back();
				break;
			case "menu":
				picked = "  menu item: " + host.menu();
				break;
			case "wait":
				host.waitSeconds(Double.parseDouble(w[1]));
				break;
			default:
				continue;
			}
			Intent started = shadowOf(host.activity).getNextStartedActivity();
			boolean opened = started != null && host.open(started);
			System.out.println("> " + line.trim());
			if (picked != null)
				System.out.println(picked);
			System.out.println(host.screen());
			if (started != null && !opened)
				System.out.println("  started: " + started);
			if (host.activity.isFinishing())
				System.out.println("  the game has ended");
		}
	}
}
