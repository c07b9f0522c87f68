// Stand-in for the B4A FirebaseAuth library (Google sign-in is not rebuilt): signs in one local user
// whose uid is derived from the package name, so it stays the same from run to run.
package anywheresoftware.b4a.objects;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FirebaseAuthWrapper {
	private BA ba;
	private String eventName;
	private String uid;

	/** The signed-in user; its object is the uid (null when nobody is signed in). */
	public static class FirebaseUserWrapper extends AbsObjectWrapper<String> {
		public String getUid() {
			return getObject();
		}
	}

	/** Events (eventName_signedin) go to this module. */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public FirebaseUserWrapper getCurrentUser() {
		FirebaseUserWrapper user = new FirebaseUserWrapper();
		user.setObject(uid);
		return user;
	}

	/** Signs the local user in and raises eventName_signedin(user) later, on the Initialize module. */
	public void SignInWithGoogle(BA callerBA) {
		// callerBA is unused: no sign-in screen appears, whereas the library opens Google's
		// account picker from that activity.
		String pkg = BA.applicationContext.getPackageName();
		uid = UUID.nameUUIDFromBytes(pkg.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
		ba.raiseEventFromUI(this, eventName + "_signedin", getCurrentUser());
	}

	public void SignOutFromGoogle() {
		uid = null;
	}
}
