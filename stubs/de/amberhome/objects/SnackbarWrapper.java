// Stand-in for the B4A DesignSupport library's SnackbarWrapper (Material Snackbar): a bar with a text
// and an optional action button, shown at the bottom of the nearest FrameLayout above the given
// view and removed after its duration. The action raises <event>_click.
package de.amberhome.objects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class SnackbarWrapper extends AbsObjectWrapper<LinearLayout> {
	public final int DURATION_SHORT = -1;
	public final int DURATION_LONG = 0;
	private BA ba;
	private String eventName;
	private View parent;
	private int duration;

	public void Initialize(BA ba, String eventName, View parent, CharSequence text, int duration) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.parent = parent;
		this.duration = duration == DURATION_SHORT ? 1500 : duration == DURATION_LONG ? 2750 : duration;
		LinearLayout bar = new LinearLayout(ba.context);
		bar.setBackgroundColor(Color.rgb(50, 50, 50));
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setPadding(Common.DipToCurrent(16), Common.DipToCurrent(6), Common.DipToCurrent(8), Common.DipToCurrent(6));
		TextView t = new TextView(ba.context);
		t.setText(text);
		t.setTextColor(Color.WHITE);
		bar.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.setMinimumHeight(Common.DipToCurrent(48));
		setObject(bar);
	}

	public void SetAction(CharSequence text) {
		Button b = new Button(ba.context);
		b.setText(text);
		b.setTextColor(Color.rgb(255, 193, 7));
		b.setBackgroundColor(Color.TRANSPARENT);
		b.setOnClickListener(v -> {
			dismiss();
			ba.raiseEventFromUI(this, eventName + "_click");
		});
		getObject().addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void Show() {
		View v = parent;
		// Stops at the nearest FrameLayout above the view, while Material's Snackbar keeps
		// climbing to a CoordinatorLayout or the window's content frame and throws
		// IllegalArgumentException where it finds no parent; here a view with no FrameLayout above
		// it ends in a ClassCastException.
		while (!(v instanceof FrameLayout) && v.getParent() instanceof View)
			v = (View) v.getParent();
		((FrameLayout) v).addView(getObject(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		BA.handler.postDelayed(this::dismiss, duration);
	}

	private void dismiss() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
