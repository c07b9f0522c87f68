// Local replacement of the B4A FirebaseDatabase library's DatabaseReference: reads, writes and watches one
// path of the tree file kept by FirebaseDatabaseWrapper.
package de.donmanfred;

import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class DatabaseReferenceWrapper extends AbsObjectWrapper<FirebaseDatabaseWrapper.Ref> {
	private static int requests;
	private BA ba;
	private String eventName;
	private Object tag;

	/** ref is the object of a FirebaseDatabaseWrapper.getReferencefromUrl result; tag comes back with each ondatachange. */
	public void Initialize(BA ba, String eventName, Object ref, Object tag) {
		setObject(ref);
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.tag = tag;
	}

	/** Raises eventName_ondatachange(snapshot, tag) now (posted) and after every change of this path. */
	public void addValueEventListener() throws Exception {
		FirebaseDatabaseWrapper.Ref r = getObject();
		if (!r.db.listeners.contains(this))
			r.db.listeners.add(this);
		dataChanged(r.db.read().optJSONObject(r.path));
	}

	/** Stores the map (a Map wrapper or a java.util.Map) at this reference's path (the url the caller
	 *  passes names the same place), tells the path's listeners when the stored value changed, and raises
	 *  eventName_oncomplete(requestCode, tag, null error), posted. */
	public void setValue(BA ba, Object value, String url, String tag) throws Exception {
		FirebaseDatabaseWrapper.Ref r = getObject();
		if (value instanceof AbsObjectWrapper)
			value = ((AbsObjectWrapper<?>) value).getObject();
		JSONObject node = new JSONObject();
		// Every value is stored as its text, so a nested map becomes one string, unlike Firebase,
		// which keeps numbers and booleans typed and nested maps as child nodes.
		for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) value).entrySet())
			node.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		JSONObject tree = r.db.read();
		JSONObject old = tree.optJSONObject(r.path);
		if (old == null || !DataSnapshotWrapper.toMap(old).equals(DataSnapshotWrapper.toMap(node))) {
			tree.put(r.path, node);
			r.db.write(tree);
			for (DatabaseReferenceWrapper l : r.db.listeners)
				if (l.getObject().path.equals(r.path))
					l.dataChanged(node);
		}
		ba.raiseEventFromUI(this, eventName + "_oncomplete", ++requests, tag, null);
	}

	private void dataChanged(JSONObject node) {
		DataSnapshotWrapper snapshot = new DataSnapshotWrapper();
		snapshot.setObject(node == null ? new JSONObject() : node);
		ba.raiseEventFromUI(this, eventName + "_ondatachange", snapshot, tag);
	}
}
