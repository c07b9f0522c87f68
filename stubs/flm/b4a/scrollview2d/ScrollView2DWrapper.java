// Stand-in for the B4A ScrollView2D library's wrapper: a ScrollView whose one child is the panel
// that holds the content; scrolling raises <event>_scrollchanged(x, y).
package flm.b4a.scrollview2d;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Scrolls only vertically: a plain ScrollView clips content wider than itself, while the
 * ScrollView2D library scrolls both ways.
 */
public class ScrollView2DWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setOnScrollChangeListener((v, x, y, oldX, oldY) -> this.ba.raiseEvent(this, this.eventName + "_scrollchanged", x, y));
	}

	public PanelWrapper getPanel() {
		ScrollView sv = getObject();
		if (sv.getChildCount() == 0)
			sv.addView(new BALayout(sv.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), sv.getChildAt(0));
	}
}
