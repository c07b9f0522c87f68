/*
 * Tests the schedule of day cards and the record editor. Records are files in day folders under
 * DATA, written by record as the key-value maps the app reads. A test calls start, which sets
 * DATA, then refreshes the schedule, opens a day by the first label on its card, and reads back
 * the records list or the files. The back-key test also runs through the order in which back
 * closes the editor, the panels and the drawer.
 */
package com.alreren.doctorify;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.Map;

public class RecordsTest extends AppCase {
	/**
	 * Null until start runs, so record and files need start to be called first.
	 */
	String DATA;
	static final String DAY = "Monday 01-01-24";

	void record(String day, String name, String... kv) throws Exception {
		new File(DATA + day).mkdirs();
		Map r = new Map();
		r.Initialize();
		for (int i = 0; i < kv.length; i += 2)
			r.Put(kv[i], kv[i + 1]);
		Common.File.WriteMap(DATA + day, name, r);
	}

	static String texts(View v) {
		// A TextView, Button included, gives its text followed by "|" and its children are not
		// read. A group gives its children's texts in order, so a card reads like
		// "Monday|01-01-24|3 Records|".
		if (v instanceof TextView)
			return ((TextView) v).getText() + "|";
		String s = "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	ViewGroup cards() {
		// Two levels into the schedule's view is the container whose children are the day cards.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) m._clvlstdays._asview().getObject()).getChildAt(0)).getChildAt(0);
	}

	void openDay(String firstLabel) {
		for (int i = 0; i < cards().getChildCount(); i++)
			if (texts(cards().getChildAt(i)).startsWith(firstLabel + "|"))
				cards().getChildAt(i).performClick();
		idle();
	}

	List<String> rows() {
		ListView lv = (ListView) m._lstrecords.getObject();
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			l.add((String) lv.getAdapter().getItem(i));
		// The file rows come in no set order, so all but the last are sorted, and the last row,
		// "Add new record", stays at the end. This needs at least one row.
		Collections.sort(l.subList(0, l.size() - 1));
		return l;
	}

	List<String> files(String day) {
		List<String> l = new ArrayList<String>(Arrays.asList(new File(DATA + day).list()));
		Collections.sort(l);
		return l;
	}

	void start() throws Exception {
		settings("ratingbar", "4");
		start(true);
		DATA = Environment.getExternalStorageDirectory() + "/Doctorify/Data/";
	}

	@Test
	public void scheduleHasOneCardPerDayAndListsItsRecords() throws Exception {
		start();
		String today = new SimpleDateFormat("EEEE dd-MM-yy", Locale.ENGLISH).format(new Date());
		record(DAY, "Sam 9:5:7.txt");
		record(DAY, "Ann 10:0:0.txt");
		record(DAY, "scan.png");
		// stray.txt lies in Data itself, outside any day folder, and gives no card. scan.png
		// counts toward the Monday card's 3 Records, but only the .txt files appear as rows, shown
		// without the extension.
		record("", "stray.txt");
		record(today, "Bob 8:0:0.txt");
		main._refreshschedule();
		List<String> cards = new ArrayList<String>();
		for (int i = 0; i < cards().getChildCount(); i++)
			cards.add(texts(cards().getChildAt(i)));
		Collections.sort(cards);
		// Cards come in no set order, so they are sorted. Today's card shows "Today" and the part
		// of the day name after the first space, so "Monday 01-01-24" gives "01-01-24".
		assertEquals(Arrays.asList("Monday|01-01-24|3 Records|", "Today|" + today.substring(today.indexOf(' ') + 1) + "|1 Records|"), cards);

		openDay("Monday");
		assertEquals(Arrays.asList("Ann 10:0:0", "Sam 9:5:7", "Add new record"), rows());
		assertTrue(m._lstrecords.getVisible());
		assertFalse(m._clvlstdays._asview().getVisible());
		main._activity_keypress(KeyEvent.KEYCODE_BACK);
		openDay("Today");
		assertEquals(Arrays.asList("Bob 8:0:0", "Add new record"), rows());
	}

	@Test
	public void newRecordIsWrittenInTheChosenDay() throws Exception {
		start();
		new File(DATA + DAY).mkdirs();
		main._refreshschedule();
		openDay("Monday");
		main._lstrecords_itemclick(0, "Add new record");
		assertTrue(m._pnldoc.getVisible());
		assertEquals("", m._txtdocpatient.getText());
		// The slash becomes _ only in the file name; the map keeps "A/B". Age index 30 is stored
		// as "30".
		m._txtdocpatient.setText("A/B");
		m._sprdocage.setSelectedIndex(30);
		m._txtdocsymptoms.setText("fever");
		m._txtdocmedicine.setText("aspirin");
		main._btndocsave_click();
		List<String> f = files(DAY);
		assertEquals(1, f.size());
		assertTrue(f.get(0), f.get(0).matches("A_B \\d{1,2}:\\d{1,2}:\\d{1,2}\\.txt"));
		Map r = Common.File.ReadMap(DATA + DAY, f.get(0));
		assertEquals(Arrays.asList("A/B", "30", "fever", "aspirin"), Arrays.asList(r.Get("patient"), r.Get("age"), r.Get("symptoms"), r.Get("medicine")));
		assertFalse(m._pnldoc.getVisible());
		assertTrue(m._clvlstdays._asview().getVisible());
	}

	@Test
	public void openedRecordIsFilledAndSavedInPlace() throws Exception {
		start();
		record(DAY, "Sam 9:5:7.txt", "patient", "Sam", "age", "40", "symptoms", "fever", "medicine", "aspirin");
		main._refreshschedule();
		openDay("Monday");
		((ListView) m._lstrecords.getObject()).performItemClick(null, 0, 0);
		idle();
		assertEquals("Sam", m._txtdocpatient.getText());
		// The stored age 40 selects index 40, so the index is the age itself.
		assertEquals(40, m._sprdocage.getSelectedIndex());
		assertEquals("fever", m._txtdocsymptoms.getText());
		assertEquals("aspirin", m._txtdocmedicine.getText());
		m._txtdocsymptoms.setText("cough");
		main._btndocsave_click();
		assertFalse(main._unsavedchanges);
		assertEquals(Arrays.asList("Sam 9:5:7.txt"), files(DAY));
		assertEquals("cough", Common.File.ReadMap(DATA + DAY, "Sam 9:5:7.txt").Get("symptoms"));
	}

	@Test
	public void newRecordAfterAnOpenedOneIsANewFile() throws Exception {
		start();
		record(DAY, "Sam 9:5:7.txt", "patient", "Sam");
		main._refreshschedule();
		openDay("Monday");
		main._lstrecords_itemclick(0, "Sam 9:5:7");
		main._btndocsave_click();
		openDay("Monday");
		// Sam's row is now at position 0, so the add row is at 1. Saving Bob must create a second
		// file and leave Sam's untouched.
		main._lstrecords_itemclick(1, "Add new record");
		m._txtdocpatient.setText("Bob");
		main._btndocsave_click();
		assertEquals(2, files(DAY).size());
		assertEquals("Sam", Common.File.ReadMap(DATA + DAY, "Sam 9:5:7.txt").Get("patient"));
	}

	@Test
	public void backKeyClosesOneThingAtATimeInOrder() throws Exception {
		start();
		record(DAY, "Sam 9:5:7.txt", "patient", "Sam", "symptoms", "fever");
		main._refreshschedule();
		main._toolbar_navigationitemclick();
		// The panels and the drawer are opened so that back has each of them to close, innermost
		// first.
		m._pnlrate.setVisible(true);
		m._pnlbr.setVisible(true);
		m._pnlsettings.setVisible(true);
		openDay("Monday");
		for (int i = 0; i < 2; i++) {
			main._lstrecords_itemclick(0, "Sam 9:5:7");
			assertFalse(main._unsavedchanges);
			assertTrue(main._activity_keypress(KeyEvent.KEYCODE_BACK));
			assertFalse(m._pnldoc.getVisible());
		}
		main._lstrecords_itemclick(0, "Sam 9:5:7");
		m._txtdocsymptoms.setText("cough");
		// With an edit made, back asks "Are you sure?". The negative answer keeps the editor open
		// and the positive one closes it.
		answer(DialogResponse.NEGATIVE);
		assertTrue(main._activity_keypress(KeyEvent.KEYCODE_BACK));
		assertTrue(lastMessage().startsWith("Are you sure?"));
		assertTrue(m._pnldoc.getVisible());
		answer(DialogResponse.POSITIVE);
		assertTrue(main._activity_keypress(KeyEvent.KEYCODE_BACK));
		assertFalse(m._pnldoc.getVisible());
		View[] order = {m._lstrecords.getObject(), m._pnlsettings.getObject(), m._pnlbr.getObject(), m._pnlrate.getObject()};
		for (View v : order) {
			assertEquals(View.VISIBLE, v.getVisibility());
			assertTrue(main._activity_keypress(KeyEvent.KEYCODE_BACK));
			assertEquals(View.GONE, v.getVisibility());
		}
		assertTrue(m._navdrawer.IsDrawerOpen());
		assertTrue(main._activity_keypress(KeyEvent.KEYCODE_BACK));
		assertFalse(m._navdrawer.IsDrawerOpen());
		// Once everything is closed, back through onKeyDown is still handled and the activity does
		// not finish.
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		assertFalse(m.isFinishing());
	}
}
