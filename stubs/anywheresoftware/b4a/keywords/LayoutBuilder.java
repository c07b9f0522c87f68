// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (Android XML under res/layout), binds
// each view with an id to the module field _<id>, hooks its events to <id>_<event> subs and runs the
// layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
	}

	public static void loadLayout(ViewGroup parent, String name, BA ba) {
		name = name.toLowerCase(BA.cul).replace(".bal", "");
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		int width = lp != null && lp.width > 0 ? lp.width : parent.getWidth();
		int height = lp != null && lp.height > 0 ? lp.height : parent.getHeight();
		parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// the designer script sees every view at its size in the layout (match_parent ones too)
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		try {
			bind(root, ba, Class.forName(ba.className), views);
			// Only the general script runs; B4A also picks the layout variant nearest the screen
			// and runs that variant's script after it.
			Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name)
					.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, views, width, height, ba.context.getResources().getDisplayMetrics().density);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void bind(View v, BA ba, Class<?> module, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws ReflectiveOperationException {
		if (v.getId() != View.NO_ID) {
			String name = v.getResources().getResourceEntryName(v.getId());
			if (v.getTag() == null)
				v.setTag("");
			Field f = null;
			try {
				f = module.getField("_" + name);
			} catch (NoSuchFieldException e) {
				// a view that no field names: only the designer script sees it
			}
			Object owner = f == null || Modifier.isStatic(f.getModifiers()) ? null : ba.activity;
			ViewWrapperAndAnchor vwa = new ViewWrapperAndAnchor();
			if (f == null || AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
				ViewWrapper<?> w = f == null ? new ViewWrapper<View>() : (ViewWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(v);
				// The view's id also becomes its event prefix, whereas the B4A designer lets a
				// view's event name differ from its name.
				w.innerInitialize(ba, name, true);
				if (f != null)
					f.set(owner, w);
				vwa.vw = w;
			} else {
				// a designer custom view: it builds itself on the base panel that the layout holds
				Object cv = f.getType().getDeclaredConstructor().newInstance();
				PanelWrapper base = new PanelWrapper();
				base.setObject(v);
				f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, module, name);
				f.getType().getMethod("_designercreateview", Object.class).invoke(cv, base);
				f.set(owner, cv);
				vwa.vw = base;
				views.put(name, vwa);
				return;
			}
			views.put(name, vwa);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba, module, views);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales each view's place and size (and a label's text) by the screen's size against 320x480 dip. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
		for (ViewWrapperAndAnchor vwa : views.values()) {
			ViewWrapper<?> w = vwa.vw;
			w.setLeft((int) (w.getLeft() * factor));
			w.setTop((int) (w.getTop() * factor));
			w.setWidth((int) (w.getWidth() * factor));
			w.setHeight((int) (w.getHeight() * factor));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * factor));
			}
		}
	}

	public static boolean isPortrait() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return dm.heightPixels >= dm.widthPixels;
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
	}
}
