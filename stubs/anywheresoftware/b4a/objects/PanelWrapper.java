// Stand-in for the B4A runtime's PanelWrapper: a container of absolutely placed views that loads
// layouts.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
		innerInitialize(ba, eventName, true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		getObject().addView(view, lp);
	}

	/**
	 * Returns nothing in this stub, unlike B4A, where LoadLayout returns the loaded layout's
	 * LayoutValues.
	 */
	public void LoadLayout(String layoutName, BA ba) {
		LayoutBuilder.loadLayout(getObject(), layoutName, ba);
	}
}
