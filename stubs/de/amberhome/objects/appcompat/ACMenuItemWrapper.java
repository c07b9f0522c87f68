// Stand-in for the B4A AppCompat library's ACMenuItemWrapper: one android.view.MenuItem.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

	public void setShowAsAction(int action) {
		getObject().setShowAsAction(action);
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public int getId() {
		return getObject().getItemId();
	}

	public String getTitle() {
		return String.valueOf(getObject().getTitle());
	}
}
