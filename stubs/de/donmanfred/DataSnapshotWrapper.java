// Local replacement of the B4A FirebaseDatabase library's DataSnapshot: the value at one path of the tree
// (an empty object when nothing is stored there).
package de.donmanfred;

import java.util.Iterator;

import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class DataSnapshotWrapper extends AbsObjectWrapper<JSONObject> {
	public long getChildrenCount() {
		return getObject().length();
	}

	/** A new map of the children's keys and values. */
	public Map.MyMap getValue() {
		return toMap(getObject());
	}

	static Map.MyMap toMap(JSONObject o) {
		Map.MyMap m = new Map.MyMap();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			m.put(k, o.opt(k));
		}
		return m;
	}
}
