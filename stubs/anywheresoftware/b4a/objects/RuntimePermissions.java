// Stand-in for the B4A RuntimePermissions library: permission checks and requests through androidx,
// answered as activity_permissionresult(permission, result) events; and the app's shared folder.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** Granted: posts (permission, true). Else asks the visible activity, whose result raises the event; no activity: posts (permission, false). */
	public void CheckAndRequest(BA ba, String permission) {
		if (ContextCompat.checkSelfPermission(BA.applicationContext, permission) == PackageManager.PERMISSION_GRANTED) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
			return;
		}
		if (ba.visibleActivity() != null)
			ActivityCompat.requestPermissions(ba.visibleActivity(), new String[] {permission}, 1);
		else
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, false});
	}

	/** The app's external files folder + "/" + subFolder, created. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		// There is no fallback here when external storage is missing, where the library returns
		// File.DirInternal instead.
		File dir = new File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		dir.mkdirs();
		return dir.toString();
	}
}
