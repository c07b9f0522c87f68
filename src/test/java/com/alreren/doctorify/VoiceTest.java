/*
 * Robolectric tests of the record form's voice input (hotwords, speech results, recognizer errors,
 * the mic button and the keyboard menu item) and of the share, support and rating actions.
 * Hotwords are faked by calling hotwordDetected on main's snowboy object, and speech by triggering
 * results on the latest shadow recognizer, each followed by idle so the posted events run. Tests
 * that check a snackbar use snack, which waits 3500 ms after each one so the next can show.
 * openForm prepares a returning user with the microphone granted and a new record open for today.
 */
package com.alreren.doctorify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;

public class VoiceTest extends AppCase {
	/** The snackbar with this text is shown; then waits until the next one can show. */
	boolean snack(String text) {
		boolean shown = shown(text);
		Launcher.idle(3500);
		return shown;
	}

	static Bundle phrases(String... p) {
		Bundle b = new Bundle();
		b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(p)));
		return b;
	}

	static ShadowSpeechRecognizer recognizer() {
		return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
	}

	static void hotword(int n) {
		main.mostCurrent._snowboy.hotwordDetected(n);
		idle();
	}

	/** Returning user with the microphone allowed, the form of a new record open for today. */
	void openForm() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		start(true);
		main._clvlstdays_itemclick(0, "Today");
		main._lstrecords_itemclick(0, "Add new record");
		idle();
	}

	int icon() {
		// Robolectric records which resource each drawable was created from, so this gives the
		// action button's current icon id.
		return shadowOf(((ImageButton) m._action.getObject()).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void shareOffersSummary() throws Exception {
		openForm();
		m._txtdocpatient.getEditText().getObject().setText("Sam");
		// Index 10 is age 10, since position 0 is the spinner's label.
		m._sprdocage.setSelectedIndex(10);
		m._txtdocsymptoms.setText("fever");
		m._txtdocmedicine.setText("aspirin");
		main._btnshare_click();
		Intent c = started();
		assertEquals(Intent.ACTION_CHOOSER, c.getAction());
		Intent send = c.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The summary puts each form field into one fixed sentence.
		assertEquals("The Patient Sam of the age 10 shows symptoms of fever and has been given the medication of aspirin",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void supportMailsTheField() throws Exception {
		start(true);
		m._txtsupport.setText("The PDF is blank");
		main._btnsupport_click();
		Intent i = started();
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertArrayEquals(new String[] {"support@app.example"}, i.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Doctorify", i.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The PDF is blank", i.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void ratingThanksOrOpensStore() throws Exception {
		start(true);
		m._pnlrate.setVisible(true);
		// Cleared so that started() can only return an activity launched by the rating.
		shadowOf(m).clearNextStartedActivities();
		// A rating of 2 only thanks the user and starts no activity, while 4 shows a toast and
		// opens the store page; both store the value as a float string, "2.0" and "4.0".
		main._ratingbar_changed(2);
		assertFalse(m._pnlrate.getVisible());
		assertEquals("2.0", settings().Get("ratingbar"));
		assertTrue(snack("Thanks for the feedback!"));
		assertNull(started());
		main._ratingbar_changed(4);
		assertEquals("Please rate on Play Store", ShadowToast.getTextOfLatestToast());
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.alreren.doctorify"), i.getData());
		assertEquals("4.0", settings().Get("ratingbar"));
	}

	boolean ratePrompted() throws Exception {
		// The panel is hidden before each click on Today, so a visible panel shows that this click
		// prompted; 300 clicks without it count as no prompt.
		for (int i = 0; i < 300; i++) {
			m._pnlrate.setVisible(false);
			main._clvlstdays_itemclick(0, "Today");
			if (m._pnlrate.getVisible())
				return true;
		}
		return false;
	}

	@Test
	public void ratePromptOnlyWhileUnrated() throws Exception {
		start(true);
		assertEquals("-1", settings().Get("ratingbar"));
		assertTrue(ratePrompted());
		// A missing rating key is expected to prompt just like the stored -1, and any given rating
		// stops the prompts.
		starter._userdata.getObject().remove("ratingbar");
		assertTrue(ratePrompted());
		main._ratingbar_changed(1);
		assertFalse(ratePrompted());
	}

	@Test
	public void hotwordsFillTheirFields() throws Exception {
		openForm();
		EditText[] fields = {m._txtdocmedicine.getObject(), m._txtdocpatient.getEditText().getObject(), m._txtdocsymptoms.getObject()};
		String[] names = {"Medicine", "Patient", "Symptoms"};
		for (int k = 0; k < 3; k++) {
			// Hotwords 2, 3 and 4 pick medicine, patient and symptoms, matching the order of
			// fields and names; each focuses its field and sets the action button's tag.
			hotword(k + 2);
			assertTrue(fields[k].hasFocus());
			assertEquals(names[k].toLowerCase(), m._action.getTag());
			// Partial results are written to the field as they come, and the final results replace
			// them, with the first phrase winning.
			recognizer().triggerOnPartialResults(phrases("Sa"));
			idle();
			assertEquals("Sa", fields[k].getText().toString());
			recognizer().triggerOnResults(k == 1 ? phrases("Sam") : phrases("Sam", "some"));
			idle();
			assertEquals("Sam", fields[k].getText().toString());
			assertTrue(snack("Listening for " + names[k]));
		}
		hotword(1);
		assertEquals("age", m._action.getTag());
		assertTrue(snack("Listening for Age"));
		// Age takes the first phrase: "10" selects index 10, while "ten" is no number, so a
		// snackbar reports the failure and the age stays 10.
		recognizer().triggerOnResults(phrases("10", "ten"));
		idle();
		assertEquals(10, m._sprdocage.getSelectedIndex());
		hotword(1);
		// Lets this hotword's Listening for Age snackbar pass so the error snackbar can show.
		Launcher.idle(3500);
		recognizer().triggerOnResults(phrases("ten", "then"));
		idle();
		assertTrue(snack("Could not get the correct age."));
		assertEquals(10, m._sprdocage.getSelectedIndex());
		hotword(1);
		recognizer().triggerOnResults(phrases("52"));
		idle();
		assertEquals(52, m._sprdocage.getSelectedIndex());

		// Hotword 5 saves the record: exactly one file appears in today's folder, named after the
		// patient with the time as hours:minutes:seconds, and the form closes.
		hotword(5);
		String[] saved = new File(Common.File.getDirRootExternal() + "/Doctorify/Data/" + main._gettodaylabel()).list();
		assertEquals(1, saved.length);
		assertTrue(saved[0], saved[0].matches("Sam \\d+:\\d+:\\d+\\.txt"));
		assertFalse(m._pnldoc.getVisible());
	}

	@Test
	public void recognizerErrorsShowTheirSnackbars() throws Exception {
		openForm();
		final ArrayList<String> asked = new ArrayList<>();
		// Counts the permission requests made while each error is handled, then passes them on.
		starter._permissions = new RuntimePermissions() {
			@Override
			public void CheckAndRequest(BA ba, String permission) {
				asked.add(permission);
				super.CheckAndRequest(ba, permission);
			}
		};
		// The message for error code n sits at index n − 1, so code 7 reads No voice, the same
		// text the error raised on the recognizer gives.
		String[] texts = {"Slow network", "Can't connect to  the network", "Oops! couldn't listen", "VR Error: 4 error server",
				"VR Error: 5 error client", "Didn't get it", "No voice", "Microphone not available",
				"VR Error: 9 insufficient permissions", "VR Error: 10 Unknown error"};
		hotword(3);
		Launcher.idle(3500);
		asked.clear();
		recognizer().triggerOnError(7);
		idle();
		assertTrue(snack("No voice"));
		assertEquals(1, asked.size());
		for (int code = 1; code <= 10; code++) {
			asked.clear();
			main._vrs_onerror(code, "");
			idle();
			assertTrue(texts[code - 1], snack(texts[code - 1]));
			// Each error first requests RECORD_AUDIO, and code 9 makes a second request.
			assertEquals(code == 9 ? 2 : 1, asked.size());
			assertEquals(Manifest.permission.RECORD_AUDIO, asked.get(0));
		}
		hotword(3);
	}

	@Test
	public void micButtonTogglesListening() throws Exception {
		openForm();
		// The first click starts recognition with a RECOGNIZE_SPEECH intent, and ready-for-speech
		// switches the icon to ic_mic_white_24dp.
		m._action.getObject().performClick();
		idle();
		SpeechRecognizer listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
		assertEquals("android.speech.action.RECOGNIZE_SPEECH", recognizer().getLastRecognizerIntent().getAction());
		recognizer().triggerOnReadyForSpeech(new Bundle());
		idle();
		assertEquals(R.drawable.ic_mic_white_24dp, icon());
		// A second click creates no new recognizer and restores ic_mic_none_white_24dp; once
		// hotword 3 has set the tag, a click creates a new recognizer.
		m._action.getObject().performClick();
		idle();
		assertSame(listening, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		assertEquals(R.drawable.ic_mic_none_white_24dp, icon());
		hotword(3);
		assertEquals("patient", m._action.getTag());
		m._action.getObject().performClick();
		idle();
		assertNotSame(listening, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
	}

	@Test
	public void keyboardItemOpensAndHidesKeyboard() throws Exception {
		openForm();
		Menu menu = ((Toolbar) m._toolbar.getObject()).getMenu();
		assertEquals(1, menu.size());
		assertEquals("Show Keyboard", menu.getItem(0).getTitle().toString());
		InputMethodManager imm = (InputMethodManager) m.getSystemService(Context.INPUT_METHOD_SERVICE);
		EditText[] fields = {m._txtdocpatient.getEditText().getObject(), m._txtdocsymptoms.getObject(), m._txtdocmedicine.getObject()};
		String[] tags = {"patient", "symptoms", "medicine"};
		for (int k = 0; k < 3; k++) {
			fields[k].requestFocus();
			idle();
			assertEquals(tags[k], m._action.getTag());
			// Menu item 1 shows the keyboard and item 2 hides it, and the single item swaps its
			// title each time.
			menu.performIdentifierAction(1, 0);
			idle();
			assertTrue(shadowOf(imm).isSoftInputVisible());
			assertTrue(fields[k].hasFocus());
			assertEquals(1, menu.size());
			assertEquals("Hide Keyboard", menu.getItem(0).getTitle().toString());
			menu.performIdentifierAction(2, 0);
			idle();
			assertFalse(shadowOf(imm).isSoftInputVisible());
			assertEquals("Show Keyboard", menu.getItem(0).getTitle().toString());
		}
		// Once the age spinner has been used, item 1 still swaps the title, but the soft keyboard
		// stays hidden.
		main._sprdocage_itemclick(3, "3");
		menu.performIdentifierAction(1, 0);
		idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals("Hide Keyboard", menu.getItem(0).getTitle().toString());
	}
}
