// Stand-in for the B4A FloatingActionButton library's wrapper: a round ImageButton that hides by
// sliding down by its hide offset (translationY) and shows by sliding back.
package de.amberhome.objects.floatingactionbutton;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;

import anywheresoftware.b4a.objects.ViewWrapper;

public class FloatingActionButtonWrapper extends ViewWrapper<ImageButton> {
	private int hideOffset;

	public void setIcon(Drawable icon) {
		getObject().setImageDrawable(icon);
	}

	@Override
	public void setColor(int color) {
		GradientDrawable round = new GradientDrawable();
		round.setShape(GradientDrawable.OVAL);
		round.setColor(color);
		getObject().setBackground(round);
	}

	public void setHideOffset(int offset) {
		hideOffset = offset;
	}

	public void Show(boolean animate) {
		getObject().setVisibility(View.VISIBLE);
		slide(0, animate);
	}

	/** Slides down by the hide offset; with none set, by the screen's height. */
	public void Hide(boolean animate) {
		slide(hideOffset != 0 ? hideOffset : getObject().getResources().getDisplayMetrics().heightPixels, animate);
	}

	// Animated: translationY reaches the end value when the animation ends (200 ms).
	private void slide(float y, boolean animate) {
		getObject().animate().cancel();
		if (animate)
			getObject().animate().translationY(y).setDuration(200);
		else
			getObject().setTranslationY(y);
	}
}
