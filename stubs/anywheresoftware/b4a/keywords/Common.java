// Stand-in for the B4A runtime's Common: the keywords that B4A code calls (dialogs, files, dates,
// sizes, delayed sub calls and Wait For).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Fixed at 1 until code sets it, where B4A holds the device's screen density; DipToCurrent
	 * scales by it, so 50 dip stays 50 px here.
	 */
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = new anywheresoftware.b4a.keywords.DateTime();
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final B4AApplication Application = new B4AApplication();
	private static final Random random = new Random();
	private static ProgressDialog progress;

	/**
	 * Holds only Scale; B4A's LayoutValues also has Width, Height and ApproximateScreenSize.
	 */
	public static class LayoutValues {
		public float Scale;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static void LogImpl(String id, String msg, int color) {
		Log.i("B4A", msg);
	}

	public static String SmartStringFormatter(String format, Object o) {
		// The format is ignored and every value goes through String.valueOf, while B4A applies the
		// smart string's format, such as a date, time, hex or number pattern.
		return String.valueOf(o);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues v = new LayoutValues();
		v.Scale = ba.context.getResources().getDisplayMetrics().density;
		return v;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		int w = ba.vg != null ? ba.vg.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int h = ba.vg != null ? ba.vg.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
		return (int) (percent / 100 * h);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, android.graphics.Bitmap icon, BA ba) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		return Msgbox.showModal(b, positive, cancel, negative);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progress = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	/** Starts the intent from the module's visible activity, or from the application as a new task. */
	public static void StartActivity(BA ba, Object o) {
		Intent in = o instanceof Intent ? (Intent) o : new Intent(BA.applicationContext, (Class<?>) o);
		Context c = ba.visibleActivity() != null ? ba.visibleActivity() : ba.context;
		if (!(c instanceof Activity))
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(in);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		CallSubDelayed3Args(component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		CallSubDelayed3Args(component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		CallSubDelayed3Args(component, sub, arg1, arg2);
	}

	/** Posts the call; it runs on the component module's own process BA, if that module has started. */
	private static void CallSubDelayed3Args(final Object component, final String sub, final Object... args) {
		// A module that has not started misses the call here, while B4A starts the target service
		// or activity first and then delivers it.
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
					if (target != null)
						target.raiseEvent2(null, true, sub, false, args);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		ba.waitFor(event, sub, sender);
	}
}
