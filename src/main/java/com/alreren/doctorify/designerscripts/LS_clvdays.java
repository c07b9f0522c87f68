/*
 * Sets a 0.3 scale rate, then scales every view of the clvdays layout by it, with no other
 * changes.
 */
package com.alreren.doctorify.designerscripts;

public class LS_clvdays {

	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
