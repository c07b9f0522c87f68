// Stand-in for the B4A runtime's B4AMenuItem: an options-menu item that an activity rebuilds.
package anywheresoftware.b4a;

public class B4AMenuItem {
	public String title;
	public android.graphics.drawable.Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
