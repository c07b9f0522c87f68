// Stand-in for the B4A CustomListView class (xCustomListView), a designer custom view: a vertical
// list of panels in a ScrollView on the layout's base panel; a click on an item raises
// <event>_itemclick(index, value) with the value given to _add.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class customlistview {
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private ScrollView sv;
	private LinearLayout items;
	private final ArrayList<Object> values = new ArrayList<Object>();

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		return "";
	}

	public String _designercreateview(Object base) {
		this.base = ((PanelWrapper) base).getObject();
		sv = new ScrollView(this.base.getContext());
		items = new LinearLayout(this.base.getContext());
		items.setOrientation(LinearLayout.VERTICAL);
		sv.addView(items, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.base.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return "";
	}

	/** Adds the panel as the last item, at its own height. */
	public String _add(B4XViewWrapper pnl, Object value) {
		View v = pnl.getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		items.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
		values.add(value);
		v.setOnClickListener(clicked -> {
			int index = items.indexOfChild(clicked);
			ba.raiseEventFromUI(this, eventName + "_itemclick", index, values.get(index));
		});
		return "";
	}

	public String _clear() {
		items.removeAllViews();
		values.clear();
		return "";
	}

	public B4XViewWrapper _asview() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
	}

	/** Lays the list out at the base's new size. */
	public String _base_resize(double width, double height) {
		sv.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height));
		return "";
	}
}
