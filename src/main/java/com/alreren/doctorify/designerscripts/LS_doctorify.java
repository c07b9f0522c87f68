/*
 * Sizes the toolbar by orientation and screen size, then makes pnldoc and pnlsupport fill the full
 * width and the space below the toolbar. The toolbar height must be set first, because both panels
 * read it for their top and height.
 */
package com.alreren.doctorify.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_doctorify {

	public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Landscape gets a 48-unit toolbar and portrait a 56-unit one, each times scale; with scale 2 that
// is 96 or 112 pixels.
if (BA.ObjectToBoolean(String.valueOf((!anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait())))) { 
 views.get("toolbar").vw.setHeight((int)((48.0)*scale));
} else {
 views.get("toolbar").vw.setHeight((int)((56.0)*scale));
}
// Screens over 6.5 inches override either choice with 64 units, so a large landscape device also
// gets 64.
if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize() > 6.5 ) {
 views.get("toolbar").vw.setHeight((int)((64.0)*scale));
}

final int pnldoc_vwLeft = 0;
 views.get("pnldoc").vw.setLeft((int)(pnldoc_vwLeft+0));
final int pnldoc_vwTop = (int)(0+ views.get("toolbar").vw.getHeight());
 views.get("pnldoc").vw.setTop((int)(pnldoc_vwTop+0));
 views.get("pnldoc").vw.setWidth((int)((width)*1));
 // Fills the rest of the height: with height 1920 and a 112-pixel toolbar, the panel gets 1808.
 views.get("pnldoc").vw.setHeight((int)((height-((0+ views.get("toolbar").vw.getHeight())))*1));

final int pnlsupport_vwLeft = 0;
 views.get("pnlsupport").vw.setLeft((int)(pnlsupport_vwLeft+0));
final int pnlsupport_vwTop = (int)(0+ views.get("toolbar").vw.getHeight());
 views.get("pnlsupport").vw.setTop((int)(pnlsupport_vwTop+0));
 views.get("pnlsupport").vw.setWidth((int)((width)*1));
 views.get("lblsupport").vw.setWidth((int)((width)*1));
 views.get("txtsupport").vw.setWidth((int)((width)*1));
 views.get("btnsupport").vw.setWidth((int)((width)*1));
 // Places the button's bottom edge at the layout height and keeps its current height.
 views.get("btnsupport").vw.setTop((int)(height-(views.get("btnsupport").vw.getHeight())*1));
 views.get("pnlsupport").vw.setHeight((int)((height-((0+ views.get("toolbar").vw.getHeight())))*1));

}
}
