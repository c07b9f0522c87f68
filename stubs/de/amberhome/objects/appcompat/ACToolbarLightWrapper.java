// Stand-in for the B4A AppCompat library's ACToolbarLightWrapper: an androidx Toolbar whose menu
// items raise menuitemclick(item) and whose navigation button raises navigationitemclick.
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setNavigationOnClickListener(v -> this.ba.raiseEventFromUI(this, this.eventName + "_navigationitemclick"));
	}

	public ACMenuWrapper getMenu() {
		return new ACMenuWrapper(getObject().getMenu());
	}

	public void InitMenuListener() {
		getObject().setOnMenuItemClickListener(item -> {
			ACMenuItemWrapper w = new ACMenuItemWrapper();
			w.setObject(item);
			ba.raiseEventFromUI(this, eventName + "_menuitemclick", w);
			return true;
		});
	}
}
