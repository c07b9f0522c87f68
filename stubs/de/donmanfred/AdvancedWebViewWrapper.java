// Stand-in for the B4A AdvancedWebView wrapper: an android.webkit.WebView that shows HTML with the
// app's assets as its base.
package de.donmanfred;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdvancedWebViewWrapper extends ViewWrapper<WebView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new WebView(ba.context));
		innerInitialize(ba, eventName, true);
	}

	public void loadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
	}
}
