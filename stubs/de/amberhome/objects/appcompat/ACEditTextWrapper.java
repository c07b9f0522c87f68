// Stand-in for the B4A AppCompat library's ACEditTextWrapper: an AppCompatEditText (an EditText) with
// the EditText events textchanged and focuschanged.
package de.amberhome.objects.appcompat;

import anywheresoftware.b4a.objects.EditTextWrapper;

public class ACEditTextWrapper extends EditTextWrapper {
}
