// Local replacement of the B4A FirebaseDatabase library (the realtime database server): the tree is one
// JSON file on this machine (system property doctorify.database.file, default <app files dir>/realtime-db.json),
// one entry per url path (after the host), each entry a map of text values.
package de.donmanfred;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;

import anywheresoftware.b4a.BA;

public class FirebaseDatabaseWrapper {
	/** Value listeners attached in this process (DatabaseReferenceWrapper.addValueEventListener). */
	final ArrayList<DatabaseReferenceWrapper> listeners = new ArrayList<DatabaseReferenceWrapper>();

	/** A place in the tree: the database and the url's path without outer slashes. */
	public static class Ref {
		final FirebaseDatabaseWrapper db;
		final String path;

		Ref(FirebaseDatabaseWrapper db, String path) {
			this.db = db;
			this.path = path;
		}

		@Override
		public String toString() {
			return path;
		}
	}

	/** Nothing to open: the tree file is read and written on each use. */
	public void Initialize(BA ba, String eventName) {
	}

	/** The tree is always kept on disk. */
	public void setPersistenceEnabled(boolean enabled) {
	}

	/** There is no connection to open. */
	public void goOnline() {
	}

	/** A reference (its object goes to DatabaseReferenceWrapper.Initialize) to the url's path. */
	public DatabaseReferenceWrapper getReferencefromUrl(String url) {
		// The host is dropped without a check, so any url names a path of this one tree, whereas
		// Firebase's getReferenceFromUrl throws when the url does not match the configured
		// database.
		String p = url.substring(url.indexOf("://") + 3);
		p = p.indexOf('/') < 0 ? "" : p.substring(p.indexOf('/'));
		DatabaseReferenceWrapper ref = new DatabaseReferenceWrapper();
		ref.setObject(new Ref(this, p.replaceAll("/+", "/").replaceAll("^/|/$", "")));
		return ref;
	}

	private static File file() {
		String f = System.getProperty("doctorify.database.file");
		return f != null ? new File(f) : new File(BA.applicationContext.getFilesDir(), "realtime-db.json");
	}

	JSONObject read() throws Exception {
		File f = file();
		return f.exists() ? new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
	}

	void write(JSONObject tree) throws Exception {
		File f = file();
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		Files.write(f.toPath(), tree.toString(2).getBytes(StandardCharsets.UTF_8));
	}
}
