// Stand-in for the B4A AppCompat library's ACMenuWrapper: adds, groups and clears the items of an
// android.view.Menu.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
	public ACMenuWrapper(Menu menu) {
		setObject(menu);
	}

	public ACMenuItemWrapper Add2(int id, int order, CharSequence title, Drawable icon) {
		return AddWithGroup2(Menu.NONE, id, order, title, icon);
	}

	public ACMenuItemWrapper AddWithGroup2(int group, int id, int order, CharSequence title, Drawable icon) {
		MenuItem item = getObject().add(group, id, order, title);
		if (icon != null)
			item.setIcon(icon);
		ACMenuItemWrapper w = new ACMenuItemWrapper();
		w.setObject(item);
		return w;
	}

	public void Clear() {
		getObject().clear();
	}

	public void SetGroupCheckable(int group, boolean checkable, boolean exclusive) {
		getObject().setGroupCheckable(group, checkable, exclusive);
	}
}
