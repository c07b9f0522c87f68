// Stand-in for the B4A runtime's EditTextWrapper: an EditText raising textchanged(old, new) and
// focuschanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final String ev = this.eventName;
		// Only textchanged and focuschanged are hooked; B4A's EditText also raises EnterPressed,
		// which never fires here.
		if (ba.subExists(ev + "_textchanged"))
			getObject().addTextChangedListener(new TextWatcher() {
				String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(EditTextWrapper.this, ev + "_textchanged", old, s.toString());
				}
			});
		if (ba.subExists(ev + "_focuschanged"))
			getObject().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(EditTextWrapper.this, ev + "_focuschanged", hasFocus);
				}
			});
	}
}
