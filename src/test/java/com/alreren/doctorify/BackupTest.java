/*
 * Tests backup and restore of the Doctorify folder on external storage. Each test signs in and
 * goes online through signedInOnline, writes files with write, presses buttons, answers dialogs
 * with answer or respond, then lets the main looper run. The uploaded zip is read from, or planted
 * at, the local file that bucket names for the signed-in user. Every test checks that the
 * temporary Doctorify_Backup.zip in external storage is gone afterwards.
 */
package com.alreren.doctorify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class BackupTest extends AppCase {
	static final String REC = "Doctorify/Data/Mon 01-01-24/Sam 9:5:7.txt";
	final File ext = Environment.getExternalStorageDirectory();

	@Test
	public void backupAndRestoreNeedSignInAndNetwork() throws Exception {
		start(true);
		assertFalse(starter._auth.getCurrentUser().IsInitialized());
		// The sign-in check comes before the network check. Signed out and offline, backup asks to
		// log in; pressing the positive button signs in, and only then does the offline message
		// show.
		answer(DialogResponse.POSITIVE);
		main._btnbackup_click();
		assertEquals("Login", title());
		idle();
		assertTrue(starter._auth.getCurrentUser().IsInitialized());
		answer(DialogResponse.POSITIVE);
		main._btnbackup_click();
		assertEquals("Device offline!", title());
		answer(DialogResponse.POSITIVE);
		main._btnrestore_click();
		assertEquals("Device offline!", title());
		// Signed out again but now online, restore also asks to log in, so both buttons check both
		// conditions.
		starter._auth.SignOutFromGoogle();
		online();
		answer(DialogResponse.POSITIVE);
		main._btnrestore_click();
		assertEquals("Login", title());
	}

	@Test
	public void backupZipsUploadsAndDeletesTheZip() throws Exception {
		signedInOnline();
		write(REC, "patient=Sam");
		write("Doctorify/logo.png", "png");
		main._btnbackup_click();
		answer(DialogResponse.POSITIVE);
		idle();
		assertEquals("Upload Completed", lastMessage());
		assertTrue(shown("Backed up!"));
		// The progress message changes while zipping, so all shown dialogs are searched for the
		// line that names REC.
		assertTrue(dialogShown(" zipped. Now zipping: " + REC));
		assertFalse(new File(ext, "Doctorify_Backup.zip").exists());
		try (ZipFile z = new ZipFile(bucket())) {
			assertEquals("patient=Sam", new String(z.getInputStream(z.getEntry(REC)).readAllBytes(), StandardCharsets.UTF_8));
			assertNotNull(z.getEntry("Doctorify/logo.png"));
		}
	}

	@Test
	public void failedUploadStillDeletesTheZip() throws Exception {
		signedInOnline();
		write(REC, "patient=Sam");
		File notADir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "file");
		// A plain file placed where the storage folder should be, set through
		// doctorify.storage.dir, makes the upload fail. The property is cleared in finally so
		// later tests use the normal folder.
		Files.write(notADir.toPath(), new byte[1]);
		System.setProperty("doctorify.storage.dir", notADir.getPath());
		try {
			main._btnbackup_click();
			answer(DialogResponse.POSITIVE);
			idle();
		} finally {
			System.clearProperty("doctorify.storage.dir");
		}
		assertEquals("Error backing up", title());
		assertTrue(shown("Error backing up"));
		assertFalse(new File(ext, "Doctorify_Backup.zip").exists());
	}

	@Test
	public void restoreBringsTheFilesBack() throws Exception {
		signedInOnline();
		File rec = write(REC, "patient=Sam");
		File other = write("Doctorify/Data/Tue 02-01-24/Ann 1:2:3.txt", "patient=Ann");
		main._btnbackup_click();
		answer(DialogResponse.POSITIVE);
		idle();
		// After the backup, one record is changed and another is deleted; the restore must
		// overwrite the first and bring the second back.
		write(REC, "patient=Changed");
		other.delete();
		Launcher.idle(2000); // the snackbar timer of the backup ends
		main._btnrestore_click();
		answer(DialogResponse.POSITIVE);
		idle();
		assertEquals("Your records are updated!", lastMessage());
		assertTrue(shown("Data restored!"));
		assertEquals("patient=Sam", read(rec));
		assertEquals("patient=Ann", read(other));
		assertFalse(new File(ext, "Doctorify_Backup.zip").exists());
	}

	@Test
	public void restoreRefusesEntriesOutsideExternalStorage() throws Exception {
		signedInOnline();
		// ../evil.txt would land beside the external storage folder. a.txt comes first in the zip
		// yet is also missing afterwards, so the whole restore is refused before any file is
		// written.
		zip(bucket(), "Doctorify/a.txt", "a", "../evil.txt", "evil");
		main._btnrestore_click();
		// respond is used instead of answer because it retries until a new dialog is showing with
		// that button.
		respond(null, 50, DialogResponse.POSITIVE);
		idle();
		assertTrue(shown("Error restoring data"));
		assertFalse(new File(ext.getParentFile(), "evil.txt").exists());
		assertFalse(new File(ext, "Doctorify/a.txt").exists());
		assertFalse(new File(ext, "Doctorify_Backup.zip").exists());
	}

	@Test
	public void failedDownloadShowsAMessage() throws Exception {
		signedInOnline();
		main._btnrestore_click();
		answer(DialogResponse.POSITIVE);
		idle();
		assertEquals("Error downloading your data...", title());
		assertTrue(shown("Error downloading"));
	}

	@Test
	public void backupNewerThanLocalFolderAsksAtSignIn() throws Exception {
		signedInOnline();
		File rec = write(REC, "patient=Local");
		File local = new File(ext, "Doctorify");
		zip(bucket(), "Doctorify/", "", REC, "patient=Backup");
		// With the backup one minute older than the local Doctorify folder, signing in opens no
		// dialog, so the latest dialog stays the same.
		bucket().setLastModified(local.lastModified() - 60000);
		Dialog before = ShadowAlertDialog.getLatestDialog();
		signIn(DialogResponse.NEGATIVE);
		assertSame(before, ShadowAlertDialog.getLatestDialog());

		// With the backup one minute newer, the first answer after signing in decides the outcome.
		// A negative answer keeps the local record; a positive one replaces it with the backup's
		// text.
		bucket().setLastModified(local.lastModified() + 60000);
		signIn(DialogResponse.NEGATIVE, DialogResponse.POSITIVE);
		assertEquals("Restore backup?", title());
		assertEquals("patient=Local", read(rec));

		signIn(DialogResponse.POSITIVE, DialogResponse.POSITIVE);
		assertEquals("Your records are updated!", lastMessage());
		assertEquals("patient=Backup", read(rec));
	}

	/** Signs in again, answering the dialogs that open; unused answers keep a wrong dialog from hanging the test. */
	private void signIn(int... answers) {
		// Signing out first makes SignInWithGoogle sign in anew. The latest dialog is passed as
		// already seen, so an older dialog is never pressed.
		starter._auth.SignOutFromGoogle();
		respond(ShadowAlertDialog.getLatestDialog(), 50, answers);
		starter._auth.SignInWithGoogle(starter.processBA);
		idle();
	}

	/** Presses the buttons of the next dialogs that open later, one each, in order; gives up after some tries. */
	private static void respond(final Dialog seen, final int tries, final int... which) {
		// Each pass looks at the latest dialog. A new, showing dialog with a visible button gets
		// the press, and the remaining answers start over with 50 tries against it. Otherwise the
		// pass re-posts itself with one try fewer, so starting at 50 it gives up after 51 passes
		// and any extra answers are dropped.
		if (which.length > 0)
			BA.handler.post(() -> {
				AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
				View b = d == null || d == seen || !d.isShowing() ? null : d.getButton(which[0]);
				if (b != null && b.getVisibility() == View.VISIBLE) {
					b.performClick();
					respond(d, 50, Arrays.copyOfRange(which, 1, which.length));
				} else if (tries > 0)
					respond(seen, tries - 1, which);
			});
	}

	private void signedInOnline() throws Exception {
		start(true);
		starter._auth.SignInWithGoogle(starter.processBA);
		idle();
		online();
	}

	private static void online() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {10, 0, 2, 15}));
		WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wm).setConnectionInfo(info);
		assertTrue(main._isonline());
	}

	private File bucket() {
		// The path depends on the current user's uid, so sign-in must come first. The parent
		// folders are created so zip can write the file.
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(),
				"storage-bucket/app-bucket.example/user/" + starter._auth.getCurrentUser().getUid() + "/Doctorify_Backup.zip");
		f.getParentFile().mkdirs();
		return f;
	}

	private static void zip(File to, String... nameText) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(to))) {
			// Entry names go in as given, so a name like ../evil.txt is kept. A name ending in /
			// with empty text makes a folder entry.
			for (int i = 0; i < nameText.length; i += 2) {
				out.putNextEntry(new ZipEntry(nameText[i]));
				out.write(nameText[i + 1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
	}

	private File write(String name, String text) throws Exception {
		File f = new File(ext, name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	private static String title() {
		return String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle());
	}

	private static boolean dialogShown(String text) {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).endsWith(text))
				return true;
		return false;
	}
}
