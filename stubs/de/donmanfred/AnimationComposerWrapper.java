// Stand-in for the B4A AndroidViewAnimations wrapper: hands a technique, delay and duration on to
// the served com.daimajia.androidanimations YoYo library, which plays the animation on a view.
package de.donmanfred;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationComposerWrapper extends AbsObjectWrapper<YoYo.AnimationComposer> {
	/** Looks techniques up by name. */
	public static class TechniquesWrapper {
		public Techniques Get(Object name) {
			return Techniques.valueOf(String.valueOf(name));
		}
	}

	public void Initialize(BA ba, String eventName, Techniques technique) {
		setObject(YoYo.with(technique));
	}

	public TechniquesWrapper getTechniques() {
		return new TechniquesWrapper();
	}

	public AnimationComposerWrapper delay(long ms) {
		getObject().delay(ms);
		return this;
	}

	public AnimationComposerWrapper duration(long ms) {
		getObject().duration(ms);
		return this;
	}

	public void playOn(View view) {
		getObject().playOn(view);
	}
}
