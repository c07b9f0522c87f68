/*
 * Starts the app for every test, as Android would, and runs the main looper. Run on its own, its
 * two tests print the app's log and save a picture of the window, one for a first run and one for
 * a returning user.
 */
package com.alreren.doctorify;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the host's part, as Android does it. The starter service is created first, then main goes
 * through create, start, resume and its first layout pass; the main looper then runs until idle. Run it
 * with: mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false (a first run, and the run
 * of a returning user, whose finished tutorial is stored in basic settings.txt).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppCase {
	public static main start() {
		Robolectric.buildService(starter.class).create().startCommand(0, 1);
		main m = Robolectric.buildActivity(main.class).setup().get();
		// Half a second of looper time lets work posted during start-up run before tests look at
		// the activity.
		idle(500);
		return m;
	}

	/** Runs the main looper for the given time (ms), then until idle. */
	public static void idle(long ms) {
		// idleFor moves the looper clock forward and runs every task that falls due, timers
		// included, so a timer of n ms fires only once idle has covered n ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void firstRun() throws Exception {
		show(start(false), "first-run");
	}

	@Test
	public void returningRun() throws Exception {
		show(start(true), "returning-run");
	}

	/** Prints the app's log and saves a picture of the window to target/<name>.png. */
	private static void show(main m, String name) throws Exception {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			System.out.println(item.msg);
		View v = m.getWindow().getDecorView();
		// NATIVE graphics mode lets draw paint real pixels. The width and height come from the
		// first layout pass, and createBitmap fails if either is zero.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window picture: target/" + name + ".png");
	}
}
