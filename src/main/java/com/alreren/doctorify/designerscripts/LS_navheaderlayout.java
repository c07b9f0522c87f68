/*
 * On screens over 6.5 inches, indents label1 and lblheadersubheading 24 units from each side of
 * panel1; smaller screens keep the designer values.
 */
package com.alreren.doctorify.designerscripts;

public class LS_navheaderlayout {

	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.5 ) {
 views.get("label1").vw.setLeft((int)((24.0)*scale));
 // Width is panel1's width minus both margins: a 300-pixel panel at scale 1 leaves 252.
 views.get("label1").vw.setWidth((int)((views.get("panel1").vw.getWidth()-(24.0)*scale-(24.0)*scale)));

 views.get("lblheadersubheading").vw.setLeft((int)((24.0)*scale));
 views.get("lblheadersubheading").vw.setWidth((int)((views.get("panel1").vw.getWidth()-(24.0)*scale-(24.0)*scale)));

}
}
}
