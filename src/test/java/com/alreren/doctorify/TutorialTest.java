/*
 * Robolectric tests of the first-run tutorial and of how starter merges the stored user record.
 * click and hear act as a user would, pressing a view or feeding phrases to the latest speech
 * recognizer, and both idle afterwards so posted events run before the next assertion. The
 * tutorial test walks its pages, the permission request, hotwords, speech and typed text through
 * to the final save; the sync tests write or fake the user record and call starter's event subs
 * directly.
 */
package com.alreren.doctorify;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.SpeechRecognizer;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ViewWrapper;
import de.donmanfred.DataSnapshotWrapper;

public class TutorialTest extends AppCase {
	private static void click(ViewWrapper<?> v) {
		v.getObject().performClick();
		idle();
	}

	private static void hear(String... phrases) {
		Bundle heard = new Bundle();
		// Results travel as a string list under RESULTS_RECOGNITION; the form is expected to use
		// the first phrase.
		heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(phrases)));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
		idle();
	}

	private String prompt() {
		return m._lbldoctutorial.getText();
	}

	@Test
	public void tutorial() throws Exception {
		start(false);
		assertEquals("-1", settings().Get("ratingbar"));
		click(m._btnnext);
		assertEquals("1", m._pnltutorial.getTag());
		assertTrue(m._btnback.getVisible());
		click(m._btnback);
		assertEquals("0", m._pnltutorial.getTag());
		assertFalse(m._btnback.getVisible());
		click(m._btnnext);
		// The second Next asks for the microphone; the test grants it and reports the result with
		// 0, Android's PERMISSION_GRANTED, before the tutorial can go on.
		ShadowActivity.PermissionsRequest asked = shadowOf(m).getLastRequestedPermission();
		assertEquals(RECORD_AUDIO, asked.requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, GET_ACCOUNTS, RECORD_AUDIO);
		m.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
		click(m._btnnext);
		assertFalse(m._pnltutorial.getVisible());
		assertTrue(m._pnldoc.getVisible());
		assertEquals("This is a sample form, which will get filled as you speak.\nSay: 'Patient'", prompt());

		main.mostCurrent._snowboy.hotwordDetected(3);
		idle();
		assertEquals("Good!\nNow Say: 'Sam'", prompt());
		// The heard name lands in the field, but as it is not the expected one the prompt falls
		// back to the patient step; setting the text directly then advances it, so the steps
		// follow the field text.
		hear("Bob", "Rob");
		assertEquals("Bob", m._txtdocpatient.getText());
		assertEquals("This is a sample form, which will get filled as you speak.\nSay: 'Patient'", prompt());
		m._txtdocpatient.setText("Sam");
		assertEquals("Great!\nSay: 'Symptoms'", prompt());
		m._txtdocsymptoms.setText("symptoms are chills, fever and sweating");
		assertEquals("Outstanding.\nSay: 'Medicine'", prompt());
		m._txtdocmedicine.setText("Chloroquine");
		assertEquals("Say: 'Age'", prompt());
		// Hotword 1 asks for the age; hearing "10" then selects spinner index 10, which is age 10.
		main.mostCurrent._snowboy.hotwordDetected(1);
		idle();
		assertEquals("Say: 'Ten'", prompt());
		hear("10", "ten");
		assertEquals(10, m._sprdocage.getSelectedIndex());
		assertEquals("Okay! Just the last one...\nSay: 'Save'", prompt());

		// The answer is set first because the save's dialog holds the call until it is answered.
		answer(DialogResponse.POSITIVE);
		main._btndocsave_click();
		assertTrue(lastMessage().startsWith("Congratulations!"));
		assertEquals("1", settings().Get("tutorialcompleted"));
		assertFalse(main._tutorialactive);
		assertEquals(8, m._navdrawer.getNavigationView().getMenu().getObject().size());
		assertTrue(m._clvlstdays._asview().getObject().isShown());
		assertFalse(m._pnldoc.getVisible());
		// Finishing the tutorial removes its prompt label from the view tree.
		assertNull(m._lbldoctutorial.getObject().getParent());
	}

	@Test
	public void storedRecordSynced() throws Exception {
		start(false);
		String path = "User Records/" + starter._auth.getCurrentUser().getUid();
		File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "realtime-db.json");
		// A stored record with an old last-active date is written under User Records/<uid> in
		// realtime-db.json.
		Files.write(db.toPath(), new JSONObject().put(path, new JSONObject().put("name", "Dr Sam").put("last active", "1/1/2000")).toString().getBytes());
		main._starttutorial(0);
		settings("ratingbar", "4");
		// Signing in must rewrite last active to today as day/month/year without zero padding,
		// keep the stored name and leave the local rating alone.
		starter._auth_signedin(starter._auth.getCurrentUser());
		idle();
		LocalDate d = LocalDate.now();
		String today = d.getDayOfMonth() + "/" + d.getMonthValue() + "/" + d.getYear();
		JSONObject record = new JSONObject(new String(Files.readAllBytes(db.toPath()))).getJSONObject(path);
		assertEquals(today, record.getString("last active"));
		assertEquals("Dr Sam", record.getString("name"));
		assertEquals(today, starter._userdata.Get("last active"));
		assertEquals("4", settings().Get("ratingbar"));
	}

	@Test
	public void emptyForeignAndBadSnapshots() throws Exception {
		start(false);
		String uid = starter._auth.getCurrentUser().getUid();
		DataSnapshotWrapper empty = new DataSnapshotWrapper();
		empty.setObject(new JSONObject());
		main._starttutorial(0);
		settings("ratingbar", "4");
		starter._userdata.Put("name", "Dr Who");
		// A snapshot for another uid and a value that is no snapshot are both ignored; only an
		// empty snapshot for the signed-in uid clears the name and resets the rating to -1.
		starter._refuser_ondatachange(empty, "someone else");
		starter._refuser_ondatachange("no snapshot", uid);
		idle();
		assertEquals("Dr Who", starter._userdata.Get("name"));
		assertEquals("4", settings().Get("ratingbar"));
		starter._refuser_ondatachange(empty, uid);
		idle();
		assertNull(starter._userdata.Get("name"));
		assertEquals("-1", settings().Get("ratingbar"));
		starter._refuser_oncancelled(1, "", null, null);
		assertEquals("Error Syncing the data, please check your data connection!", ShadowToast.getTextOfLatestToast());
	}
}
