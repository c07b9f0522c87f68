// Stand-in for the B4A runtime's IntentWrapper: builds a real android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.io.Serializable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public final String ACTION_VIEW = Intent.ACTION_VIEW;
	public final String ACTION_SEND = Intent.ACTION_SEND;
	public final String ACTION_PICK = Intent.ACTION_PICK;

	/** An intent with this action; uri "" means no data. */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public void SetType(String type) {
		Intent i = getObject();
		if (i.getData() != null)
			i.setDataAndType(i.getData(), type);
		else
			i.setType(type);
	}

	/** Puts the value with its own type. */
	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof Parcelable)
			i.putExtra(name, (Parcelable) value);
		else if (value instanceof String)
			i.putExtra(name, (String) value);
		else if (value instanceof Integer)
			i.putExtra(name, (int) (Integer) value);
		else if (value instanceof Boolean)
			i.putExtra(name, (boolean) (Boolean) value);
		else if (value instanceof Long)
			i.putExtra(name, (long) (Long) value);
		else if (value instanceof Float)
			i.putExtra(name, (float) (Float) value);
		else if (value instanceof Double)
			i.putExtra(name, (double) (Double) value);
		else if (value instanceof CharSequence)
			i.putExtra(name, (CharSequence) value);
		else
			i.putExtra(name, (Serializable) value);
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}
}
