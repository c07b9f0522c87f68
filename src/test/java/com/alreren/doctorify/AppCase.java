/*
 * Base class for the Robolectric tests. newProcess runs before every test and resets the static
 * state of main, starter, ServiceHelper.StarterHelper and Msgbox to what a new process would have.
 * start then launches the app through Launcher and keeps the activity in m, which find, shown and
 * started read. answer queues a dialog press on the main looper before the call that opens the
 * dialog, and idle lets that queued work run.
 */
package com.alreren.doctorify;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

/** Each test starts as a new process would: the modules' static state is cleared first. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected main m;

	@Before
	public void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] {main.class, starter.class, ServiceHelper.StarterHelper.class, Msgbox.class})
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()))
					continue;
				f.setAccessible(true);
				// Final fields can't be reassigned, so only final collections are emptied. Other
				// statics are set to false for booleans, 0 for ints and null for any other type.
				if (Modifier.isFinal(f.getModifiers())) {
					if (f.get(null) instanceof Collection)
						((Collection<?>) f.get(null)).clear();
				} else
					f.set(null, f.getType() == boolean.class ? false : f.getType() == int.class ? 0 : null);
			}
		// The reset above leaves isFirst false, so it is set again so that the next creation of
		// main counts as the first.
		main.isFirst = true;
		// Each test has a new Robolectric application, so the B4A context is pointed at this one.
		BA.applicationContext = RuntimeEnvironment.getApplication();
	}

	/** The app's start; with tutorialcompleted=1 stored first, the start of a returning user. */
	protected main start(boolean returning) throws Exception {
		if (returning)
			settings("tutorialcompleted", "1");
		m = Launcher.start();
		return m;
	}

	protected static void idle() {
		Launcher.idle(100);
	}

	/** Writes the given keys into basic settings.txt and returns the whole map. */
	protected static Map settings(String... keyValues) throws Exception {
		Map s = new Map();
		if (Common.File.Exists(Common.File.getDirInternal(), "basic settings.txt"))
			s = Common.File.ReadMap(Common.File.getDirInternal(), "basic settings.txt");
		else
			s.Initialize();
		// Values are read in pairs, so an odd count fails on the last key. With no pairs nothing
		// is written and the call only reads the map.
		for (int i = 0; i < keyValues.length; i += 2)
			s.Put(keyValues[i], keyValues[i + 1]);
		if (keyValues.length > 0)
			Common.File.WriteMap(Common.File.getDirInternal(), "basic settings.txt", s);
		return s;
	}

	/** Presses the given button (DialogResponse value) of the next modal dialog. */
	protected static void answer(final int which) {
		// The press is posted because the dialog does not exist yet. It runs when the main looper
		// next handles messages, after the following call has opened the dialog.
		BA.handler.post(new Runnable() {
			public void run() {
				((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
			}
		});
	}

	protected static String lastMessage() {
		return String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
	}

	/** The shown text view with this text in the window, or null. */
	protected TextView find(String text) {
		return find(m.getWindow().getDecorView(), text);
	}

	/**
	 * Searches depth first in child order. isShown also needs every parent to be visible, so a
	 * matching label on a hidden panel is skipped.
	 */
	private static TextView find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown())
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (find(((ViewGroup) v).getChildAt(i), text) != null)
					return find(((ViewGroup) v).getChildAt(i), text);
		return null;
	}

	protected boolean shown(String text) {
		return find(text) != null;
	}

	protected Intent started() {
		return shadowOf(m).getNextStartedActivity();
	}
}
