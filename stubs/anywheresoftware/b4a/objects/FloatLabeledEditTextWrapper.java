// Stand-in for the B4A runtime's FloatLabeledEditTextWrapper: a labelled field (a container holding a
// label and an EditText) whose EditText raises the field's textchanged and focuschanged events.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class FloatLabeledEditTextWrapper extends ViewWrapper<ViewGroup> {
	private final EditTextWrapper edit = new EditTextWrapper();

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		edit.setObject(find(getObject()));
		edit.innerInitialize(ba, eventName, true);
	}

	private static EditText find(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof EditText)
				return (EditText) v;
			if (v instanceof ViewGroup && find((ViewGroup) v) != null)
				return find((ViewGroup) v);
		}
		return null;
	}

	public EditTextWrapper getEditText() {
		return edit;
	}

	public String getText() {
		return edit.getText();
	}

	public void setText(Object text) {
		edit.setText(BA.ObjectToCharSequence(text));
	}
}
