// Stand-in for the B4A runtime's ViewWrapper: a view's place, size, visibility, tag and its click
// event. Place and size are the layout params, as set, whether or not a layout pass has run.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName;

	/** Binds the wrapper to the module (events go to eventName_xxx subs); keepOldObject keeps the wrapped view. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (getObject().getTag() == null)
			getObject().setTag("");
		if (ba.subExists(this.eventName + "_click"))
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEventFromUI(ViewWrapper.this, ViewWrapper.this.eventName + "_click");
				}
			});
	}

	private ViewGroup.MarginLayoutParams lp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return (ViewGroup.MarginLayoutParams) lp;
		return lp == null ? new FrameLayout.LayoutParams(0, 0) : new FrameLayout.LayoutParams(lp);
	}

	private void set(ViewGroup.MarginLayoutParams lp) {
		getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		return lp().leftMargin;
	}

	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams lp = lp();
		lp.leftMargin = left;
		set(lp);
	}

	public int getTop() {
		return lp().topMargin;
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = lp();
		lp.topMargin = top;
		set(lp);
	}

	public int getWidth() {
		int w = lp().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public void setWidth(int width) {
		ViewGroup.MarginLayoutParams lp = lp();
		lp.width = width;
		set(lp);
	}

	public int getHeight() {
		int h = lp().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams lp = lp();
		lp.height = height;
		set(lp);
	}

	/** Moves and sizes the view at once: the end state of the animation. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// duration is ignored, so the view jumps straight to its new place and size here, unlike
		// B4A, where it moves there over duration ms.
		ViewGroup.MarginLayoutParams lp = lp();
		lp.leftMargin = left;
		lp.topMargin = top;
		lp.width = width;
		lp.height = height;
		set(lp);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}
}
