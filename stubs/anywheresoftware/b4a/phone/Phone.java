// Stand-in for the B4A Phone library's Phone: data state and settings read from Android, and the
// Email helper that builds a send-mail intent.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	private static final String[] DATA_STATES = {"DISCONNECTED", "CONNECTING", "CONNECTED", "SUSPENDED", "DISCONNECTING"};

	/** TelephonyManager.getDataState() as text. */
	public String GetDataState() {
		int s = ((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDataState();
		return s >= 0 && s < DATA_STATES.length ? DATA_STATES[s] : "UNKNOWN";
	}

	/** The named setting from Settings.Global, else Settings.System; "" when neither has it. */
	public String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String v = Settings.Global.getString(cr, name);
		if (v == null)
			v = Settings.System.getString(cr, name);
		return v == null ? "" : v;
	}

	public static class Email {
		public anywheresoftware.b4a.objects.collections.List To = new anywheresoftware.b4a.objects.collections.List();
		public String Subject = "";
		public String Body = "";

		public Email() {
			To.Initialize();
		}

		/** An ACTION_SEND mail intent with the recipients, subject and body. */
		public Intent GetIntent() {
			String[] to = new String[To.getSize()];
			for (int i = 0; i < to.length; i++)
				to[i] = String.valueOf(To.Get(i));
			Intent in = new Intent(Intent.ACTION_SEND);
			in.setType("message/rfc822");
			in.putExtra(Intent.EXTRA_EMAIL, to);
			in.putExtra(Intent.EXTRA_SUBJECT, Subject);
			in.putExtra(Intent.EXTRA_TEXT, Body);
			return in;
		}
	}
}
