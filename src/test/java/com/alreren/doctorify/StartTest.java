/*
 * Robolectric tests of start-up through the main activity and the starter service, driven by
 * AppCase helpers such as start, settings and idle. start(false) is expected to land on the
 * tutorial and start(true) on the returning-user screen with the navigation drawer. Other tests
 * check layout sizes under several device qualifiers and how the boot receiver passes its intent
 * to starter. Order matters: main may be created before starter, and a Wait For on service_start
 * must be registered before each start command that should resume it.
 */
package com.alreren.doctorify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class StartTest extends AppCase {
	@Test
	public void firstRun() throws Exception {
		start(false);
		assertTrue(m._pnltutorial.getObject().isShown());
		assertEquals("0", m._pnltutorial.getTag());
		assertTrue(m._lbltutorial.getText().startsWith("Hello."));
		assertFalse(m._navdrawer.IsInitialized());
		// Position 0 holds the label and positions 1 to 110 hold the ages, 111 entries in all, so
		// position n reads n.
		assertEquals(111, m._sprdocage.getObject().getCount());
		assertEquals("Patient age", m._sprdocage.getObject().getItemAtPosition(0));
		assertEquals("110", m._sprdocage.getObject().getItemAtPosition(110));
		assertTrue(starter._auth.getCurrentUser().IsInitialized());
		File dir = new File(Common.File.getDirInternal(), "Doctorify/snowboy");
		for (String n : new String[] {"save", "age", "medicine", "patient", "symptoms", "common"}) {
			// Each .pmdl asset is expected on disk under the .umdl extension, while common.res
			// keeps its name, and the bytes must match exactly.
			String asset = n.equals("common") ? "common.res" : n + ".pmdl";
			assertArrayEquals(n, m.getAssets().open(asset).readAllBytes(),
					Files.readAllBytes(new File(dir, asset.replace(".pmdl", ".umdl")).toPath()));
		}
	}

	@Test
	public void mainBeforeStarterWaitsForIt() throws Exception {
		// The activity is built before any starter service exists, so main has to hold back its
		// set-up and ask for starter instead.
		m = Robolectric.buildActivity(main.class).setup().get();
		idle();
		assertNull(m._toolbar);
		assertEquals(starter.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		Robolectric.buildService(starter.class).create();
		idle();
		assertTrue(m._pnltutorial.getObject().isShown());
	}

	@Test
	public void returningUser() throws Exception {
		settings("name", "Dr Who", "ratingbar", "4");
		start(true);
		StringBuilder items = new StringBuilder();
		android.view.Menu menu = m._navdrawer.getNavigationView().getMenu().getObject();
		for (int i = 0; i < menu.size(); i++)
			items.append(menu.getItem(i).getTitle()).append(',');
		// The trailing comma comes from the loop appending one after every title.
		assertEquals("Home,Schedule,Settings,Backup/Restore,Customer Care,Rate,Share app,Account,", items.toString());
		assertTrue(main._blsnowboy_initialised);
		assertFalse(m._pnltutorial.getVisible());
		assertTrue(m._clvlstdays._asview().getObject().isShown());
		assertEquals("Today", m._lbldays1.getText());
		assertTrue(new File(Common.File.getDirRootExternal(), "Doctorify/Data/" + main._gettodaylabel()).isDirectory());
		assertEquals("Dr Who", m._txtname.getText());
		assertEquals(4f, ((android.widget.RatingBar) m._ratingbar.getObject()).getRating(), 0);
	}

	@Test
	public void otherTutorialValueAndNoRating() throws Exception {
		settings("tutorialcompleted", "0");
		start(false);
		assertFalse(m._pnltutorial.getVisible());
		assertFalse(m._navdrawer.IsInitialized());
		assertEquals("-1", settings().Get("ratingbar"));
	}

	@Test
	public void unreadableRating() throws Exception {
		settings("ratingbar", "x");
		start(true);
		assertTrue(shown("Error loading save"));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void designerScriptsPortrait() throws Exception {
		// xhdpi scales dip by 2, so 112 px is 56 dip, 32 px is 16 dip and 480 px is 240 dip.
		start(true);
		assertEquals(112, m._toolbar.getHeight());
		assertEquals(32, m._lblheadersubheading.getLeft());
		assertEquals(480, m._lblheadersubheading.getWidth());
		// The label is split at the space into day name and date, and the count gains the word
		// Records; the returned card is the grandparent of the panel holding these labels.
		PanelWrapper card = main._createdaypanel("Monday 01-01-24", "3");
		assertSame(card.getObject(), m._pnlclvdays.getObject().getParent().getParent());
		assertEquals("Monday", m._lbldays1.getText());
		assertEquals("01-01-24", m._lbldays2.getText());
		assertEquals("3 Records", m._lbldays3.getText());
		PanelWrapper p = new PanelWrapper();
		p.Initialize(m.activityBA, "");
		// A 600 by 800 px panel gives the layout known bounds: both content panels start under the
		// 112 px toolbar and take the remaining 800 − 112 = 688 px, and the support button spans
		// the full 600 px with its top at 700.
		m._activity.AddView(p.getObject(), 0, 0, 600, 800);
		p.LoadLayout("Doctorify", m.activityBA);
		assertSame(p.getObject(), m._pnlsupport.getObject().getParent().getParent());
		assertEquals(112, m._pnldoc.getTop());
		assertEquals(688, m._pnldoc.getHeight());
		assertEquals(112, m._pnlsupport.getTop());
		assertEquals(688, m._pnlsupport.getHeight());
		assertEquals(600, m._btnsupport.getWidth());
		assertEquals(700, m._btnsupport.getTop());
	}

	@Test
	@Config(qualifiers = "land-xhdpi")
	public void designerScriptsLandscape() throws Exception {
		start(false);
		assertEquals(96, m._toolbar.getHeight());
	}

	@Test
	@Config(qualifiers = "w600dp-h1000dp-xhdpi")
	public void designerScriptsLargeScreen() throws Exception {
		start(true);
		assertEquals(128, m._toolbar.getHeight());
		assertEquals(48, m._lblheadersubheading.getLeft());
		// On the large screen the subheading is 96 px narrower than the drawer, and day labels are
		// (int) (480 * 1.3) = 624 px wide.
		assertEquals(m._navdrawer.getDefaultDrawerWidth() - 96, m._lblheadersubheading.getWidth());
		main._createdaypanel("Monday 01-01-24", "3");
		assertEquals((int) (480 * 1.3), m._lbldays1.getWidth());
	}

	@Test
	public void receiverStartsStarterWithIntent() throws Exception {
		start(false);
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		new starter.starter_BR().onReceive(m, boot);
		Intent wrapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(starter.class.getName(), wrapped.getComponent().getClassName());
		// The receiver must carry the received intent object itself in the b4a_internal_intent
		// extra; a null intent still starts the service but gives no extra.
		assertSame(boot, wrapped.getParcelableExtra("b4a_internal_intent"));
		new starter.starter_BR().onReceive(m, null);
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().hasExtra("b4a_internal_intent"));

		final Object[] got = new Object[1];
		BA.ResumableSub probe = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				got[0] = ((IntentWrapper) result[0]).getObject();
			}
		};
		// waitFor is called again before each start command because the BA removes a waiting sub
		// once it has resumed it.
		ServiceController<starter> c = Robolectric.buildService(starter.class, wrapped).create();
		starter.processBA.waitFor("service_start", probe, null);
		c.startCommand(0, 2);
		// The sub gets the boot intent taken out of the extra, not the wrapper, while an intent
		// without the extra reaches it unchanged.
		assertSame(boot, got[0]);
		Intent plain = new Intent("plain");
		starter.processBA.waitFor("service_start", probe, null);
		c.get().onStartCommand(plain, 0, 3);
		assertSame(plain, got[0]);
	}
}
