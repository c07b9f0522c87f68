// Stand-in for the B4A RatingBar library's wrapper: an android.widget.RatingBar whose change by the
// user raises <event>_changed(rating).
package flm.b4a.ratingbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class RatingBar extends ViewWrapper<android.widget.RatingBar> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		getObject().setOnRatingBarChangeListener((bar, rating, fromUser) -> {
			if (fromUser)
				this.ba.raiseEventFromUI(this, this.eventName + "_changed", rating);
		});
	}

	public void setRating(float rating) {
		getObject().setRating(rating);
	}
}
