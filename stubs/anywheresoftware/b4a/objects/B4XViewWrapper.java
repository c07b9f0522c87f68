// Stand-in for the B4A runtime's B4XViewWrapper: any view, seen through the common view members.
package anywheresoftware.b4a.objects;

import android.view.View;

public class B4XViewWrapper extends ViewWrapper<View> {
}
