/*
 * Tests the doctor's settings and the PDFs built from them. png writes solid-colour PNGs to the
 * paths that the pick intents name for the logo and signature. name types the doctor's name and
 * lets the looper save it. The PDF tests read page 1 back with PdfTextExtractor or check the
 * intent that opens the file.
 */
package com.alreren.doctorify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsPdfTest extends AppCase {
	static String ext() {
		return Common.File.getDirRootExternal();
	}

	static void png(String name, int w, int h, int color) throws Exception {
		new File(ext(), "Doctorify").mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(new File(ext() + "/Doctorify", name))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void images() throws Exception {
		// The logo is 40×40 red and the sign is 60×30 blue; the checks below read these colours
		// and sizes back.
		png("logo.png", 40, 40, Color.RED);
		png("sign.png", 60, 30, Color.BLUE);
	}

	void name(String n) {
		m._txtname.getEditText().getObject().setText(n);
		// The idle lets queued work run, after which the name is found in basic settings.txt.
		idle();
	}

	static String text(File pdf) throws Exception {
		return new PdfTextExtractor(new PdfReader(pdf.toString())).getTextFromPage(1);
	}

	@Test
	public void settingsSaveNameAimPickersAndShowImages() throws Exception {
		start(true);
		name("Dr. Ada");
		assertEquals("Dr. Ada", settings().Get("name"));
		String[] files = {"logo.png", "sign.png"};
		// The crop asks for 512 wide by 512 high for the logo and 512 by 1000 for the signature.
		int[] height = {512, 1000};
		for (int k = 0; k < 2; k++) {
			if (k == 0)
				main._imgphoto_click();
			else
				main._imgsign_click();
			Intent i = started();
			assertEquals(Intent.ACTION_PICK, i.getAction());
			assertEquals("image/*", i.getType());
			assertEquals(Uri.parse("file://" + ext() + "/Doctorify/" + files[k]), i.getParcelableExtra("output"));
			assertEquals("true", i.getStringExtra("crop"));
			assertEquals(512, i.getIntExtra("outputX", 0));
			assertEquals(height[k], i.getIntExtra("outputY", 0));
		}
		images();
		// Resume reloads the images from disk. A sign width of 60 shows the bitmap keeps the
		// file's size.
		main._activity_resume();
		Bitmap logo = ((BitmapDrawable) ((ImageView) m._imgphoto.getObject()).getDrawable()).getBitmap();
		Bitmap sign = ((BitmapDrawable) ((ImageView) m._imgsign.getObject()).getDrawable()).getBitmap();
		assertEquals(Color.RED, logo.getPixel(20, 20));
		assertEquals(60, sign.getWidth());
		assertEquals(Color.BLUE, sign.getPixel(30, 15));
	}

	@Test
	public void samplePdfWrittenAndOpened() throws Exception {
		start(true);
		images();
		name("Dr. Ada");
		main._btngeneratepdf_click();
		// The sample has placeholders such as [PATIENT NAME] where a record's values would go.
		File pdf = new File(ext() + "/Doctorify/PDF/SAMPLE.pdf");
		String t = text(pdf);
		assertTrue(t, t.contains("Dr. Ada") && t.contains("Patient name: [PATIENT NAME]") && t.contains("Medicine: [MEDICINES]")
				&& t.contains("and has been given the medication of [MEDICINES]"));
		// In PDF page content, Do paints an image, so the two images, logo and sign, split the
		// content into 3 pieces.
		assertEquals(3, new String(new PdfReader(pdf.toString()).getPageContent(1)).split(" Do").length);
		Intent i = started();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("file://" + ext() + "/Doctorify/PDF/SAMPLE.pdf"), i.getData());
		assertEquals("application/pdf", i.getType());

		main._openpdf("SAMPLE.pdf");
		File copy = new File(starter._permissions.GetSafeDirDefaultExternal("shared"), "SAMPLE.pdf");
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(copy.toPath()));
		i = started();
		assertEquals("content", i.getData().getScheme());
		assertEquals("com.alreren.doctorify.provider", i.getData().getAuthority());
		assertTrue(i.getData().getPath().endsWith("/SAMPLE.pdf"));
		assertEquals("application/pdf", i.getType());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shadowOf(m).clearNextStartedActivities();
		main._openpdf("none.pdf");
		assertNull(started());
	}

	@Test
	public void pdfNeedsNameLogoAndSign() throws Exception {
		start(true);
		images();
		answer(DialogResponse.POSITIVE);
		// With the images present but no name, generating stops at a "But first" dialog and shows
		// the settings panel.
		main._btngeneratepdf_click();
		assertEquals("But first", String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle()));
		assertEquals("Please fill out your basic info first.", lastMessage());
		assertTrue(m._pnlsettings.getVisible());
		m._pnlsettings.setVisible(false);
		name("Dr. Ada");
		// With the name set but the signature missing, the record PDF also stops at the settings
		// panel, and no PDF folder is made.
		new File(ext() + "/Doctorify/sign.png").delete();
		answer(DialogResponse.POSITIVE);
		main._btnpdf_click();
		assertTrue(m._pnlsettings.getVisible());
		assertFalse(new File(ext() + "/Doctorify/PDF").exists());
	}

	@Test
	public void recordPdfNamedAfterRecordOrPatient() throws Exception {
		start(true);
		images();
		name("Dr. Ada");
		main._lstrecords_itemclick(0, "Add new record");
		// The slash becomes _ in the file name, giving Sam_Lee plus the time, while the PDF text
		// keeps Sam/Lee.
		m._txtdocpatient.getEditText().getObject().setText("Sam/Lee");
		m._sprdocage.setSelectedIndex(10);
		m._txtdocsymptoms.setText("fever");
		m._txtdocmedicine.setText("aspirin");
		main._btnpdf_click();
		File[] made = new File(ext() + "/Doctorify/PDF").listFiles();
		assertEquals(1, made.length);
		assertTrue(made[0].getName(), made[0].getName().matches("Sam_Lee \\d+:\\d+:\\d+\\.pdf"));
		String t = text(made[0]);
		assertTrue(t, t.contains("Patient name: Sam/Lee") && t.contains("Age: 10") && t.contains("Symptoms: fever")
				&& t.contains("Medicine: aspirin") && t.contains("shows symptoms of fever"));
		assertEquals(Uri.parse("file://" + made[0]), started().getData());

		String day = main._gettodaylabel();
		new File(ext() + "/Doctorify/Data/" + day).mkdirs();
		try (FileOutputStream out = new FileOutputStream(ext() + "/Doctorify/Data/" + day + "/Ann 9:5:7.txt")) {
			// Lines of key=value, the form that ReadMap reads.
			out.write("patient=Ann\nage=42\nsymptoms=cough\nmedicine=honey\n".getBytes());
		}
		main._clvlstdays_itemclick(0, "Today");
		main._lstrecords_itemclick(0, "Ann 9:5:7");
		main._btnpdf_click();
		// An opened record's PDF is named after its file, not after the patient.
		t = text(new File(ext() + "/Doctorify/PDF/Ann 9:5:7.pdf"));
		assertTrue(t, t.contains("Patient name: Ann") && t.contains("Age: 42") && t.contains("Symptoms: cough") && t.contains("Medicine: honey"));
	}
}
