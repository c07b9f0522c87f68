// Stand-in for the B4A XmlLayoutBuilder library; only GetDrawable is used: a drawable resource by name.
package anywheresoftware.b4a.object;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	public Drawable GetDrawable(String name) {
		Context c = BA.applicationContext;
		return ContextCompat.getDrawable(c, c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
	}
}
