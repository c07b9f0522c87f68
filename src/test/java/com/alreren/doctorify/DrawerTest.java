/*
 * Tests the navigation drawer and the floating action button. select opens the drawer the way the
 * toolbar does and clicks the list row whose index matches the menu item's. visiblePanels names
 * which main panels are showing, so a test can check that a drawer item leaves only its own panel
 * visible. The snackbar and scroll tests drive the action button through timers, so they advance
 * the main looper clock with Launcher.idle.
 */
package com.alreren.doctorify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import anywheresoftware.b4a.keywords.Common;

public class DrawerTest extends AppCase {
	static final List<String> ITEMS = Arrays.asList("Home", "Schedule", "Settings", "Backup/Restore", "Customer Care", "Rate", "Share app", "Account");

	void select(String title) throws Exception {
		Menu menu = m._navdrawer.getNavigationView().getMenu().getObject();
		// The drawer's list is the navigation view's second child, and its row positions follow
		// the menu order, so menu index i is clicked as row i. If no title matches, only the
		// drawer opens.
		ListView list = (ListView) ((ViewGroup) m._navdrawer.getNavigationView().getObject()).getChildAt(1);
		main._toolbar_navigationitemclick();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				list.performItemClick(null, i, i);
		idle();
	}

	List<String> visiblePanels() {
		List<String> l = new ArrayList<String>();
		if (m._pnldoc.getVisible())
			l.add("Home");
		if (m._clvlstdays._asview().getVisible())
			l.add("Schedule");
		if (m._lstrecords.getVisible())
			l.add("records");
		if (m._pnlsettings.getVisible())
			l.add("Settings");
		if (m._pnlbr.getVisible())
			l.add("Backup/Restore");
		if (m._pnlsupport.getVisible())
			l.add("Customer Care");
		return l;
	}

	boolean signedIn() {
		return starter._auth.getCurrentUser().IsInitialized();
	}

	@Test
	public void drawerItemsDoTheirBranch() throws Exception {
		start(true);
		main._toolbar_navigationitemclick();
		assertTrue(m._navdrawer.IsDrawerOpen());
		main._toolbar_navigationitemclick();
		assertFalse(m._navdrawer.IsDrawerOpen());
		Menu menu = m._navdrawer.getNavigationView().getMenu().getObject();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
			titles.add(menu.getItem(i).getTitle().toString());
		assertEquals(ITEMS, titles);

		// Home comes last, so the tags checked after the loop are the ones Home leaves behind.
		for (String screen : new String[] {"Customer Care", "Backup/Restore", "Schedule", "Settings", "Home"}) {
			select(screen);
			assertEquals(Arrays.asList(screen), visiblePanels());
			assertEquals(screen, m._lblheadersubheading.getText());
			assertFalse(m._navdrawer.IsDrawerOpen());
		}
		assertEquals("", m._lstrecords.getTag());
		assertEquals(main._gettodaylabel(), m._clvlstdays._asview().getTag());
		assertTrue(menu.getItem(0).isChecked());

		select("Rate");
		assertTrue(m._pnlrate.getVisible());

		select("Share app");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.alreren.doctorify"));

		assertFalse(signedIn());
		// Account signs in when signed out and signs out when signed in, showing "Logged out!" on
		// sign-out.
		select("Account");
		assertTrue(signedIn());
		select("Account");
		assertFalse(signedIn());
		assertTrue(shown("Logged out!"));
	}

	@Test
	public void drawerIsRefusedDuringTheTutorial() throws Exception {
		start(false);
		main._initnavdrawer();
		boolean in = signedIn();
		List<String> panels = visiblePanels();
		// Cleared so that started() at the end sees only intents from the refused items.
		shadowOf(m).clearNextStartedActivities();
		for (String item : ITEMS) {
			Launcher.idle(3100);
			select(item);
			assertTrue(item, shown("Please complete the tutorial first!"));
		}
		assertTrue(m._pnltutorial.getVisible());
		assertEquals(panels, visiblePanels());
		assertFalse(m._pnlrate.getVisible());
		assertNull(started());
		assertEquals(in, signedIn());
	}

	@Test
	public void snackbarLiftsTheButtonUntilItsTimerTicks() throws Exception {
		start(true);
		Launcher.idle(8000);
		int top = m._action.getTop();
		main._showsnack("Saved", 0);
		assertTrue(shown("Saved"));
		assertEquals(top - Common.DipToCurrent(50), m._action.getTop());
		// A second snack while one is showing is dropped and does not restart the timer. The
		// button is still lifted 1500 ms after the first snack and back 100 ms later, so the first
		// timer ends between 1500 and 1600 ms.
		main._showsnack("Dropped", 1);
		assertFalse(shown("Dropped"));
		Launcher.idle(1500);
		assertEquals(top - Common.DipToCurrent(50), m._action.getTop());
		Launcher.idle(100);
		assertEquals(top, m._action.getTop());
		Launcher.idle(5000);
		assertEquals(top, m._action.getTop());

		// Kind 2 offers Share. Pressing it stores shared=1 in the settings and opens a share
		// chooser.
		main._showsnack("Like it?", 2);
		assertTrue(shown("Like it?"));
		find("Share").performClick();
		idle();
		assertEquals("1", settings().Get("shared"));
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void scrollingHidesAndShowsTheButton() throws Exception {
		start(true);
		main._lstrecords_itemclick(0, "Add new record");
		Launcher.idle(300);
		View action = m._action.getObject();
		assertEquals(0, action.getTranslationY(), 0);
		((ScrollView) m._svdoc.getObject()).scrollTo(0, 100);
		Launcher.idle(300);
		assertTrue(action.getTranslationY() > 0);
		// Each pair is a scroll position and whether the button is shown after it. Traced from
		// 100: down 10 to 90 keeps it hidden, down 11 to 79 shows it, up 10 to 89 keeps it shown,
		// and up 11 to 100 hides it again.
		int[][] steps = {{90, 0}, {79, 1}, {89, 1}, {100, 0}};
		for (int[] s : steps) {
			main._svdoc_scrollchanged(0, s[0]);
			Launcher.idle(300);
			assertEquals(String.valueOf(s[0]), s[1] == 1, action.getTranslationY() == 0);
		}
	}
}
