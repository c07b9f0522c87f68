// Stand-in for the B4A NavigationDrawer library's NavigationDrawerWrapper: an androidx DrawerLayout
// that takes over the parent's views as its content and holds a navigation view (a header panel
// over a list of menu items) as the drawer. Opening, closing and selecting an item raise events.
package de.amberhome.objects;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;

public class NavigationDrawerWrapper extends AbsObjectWrapper<DrawerLayout> {
	public final int GRAVITY_START = Gravity.START;
	public final int GRAVITY_END = Gravity.END;
	private NavigationViewWrapper nav;
	private BALayout content;

	/** The drawer: a header panel over the list of the menu's items. */
	public static class NavigationViewWrapper extends AbsObjectWrapper<LinearLayout> {
		private BALayout header;
		private int width;
		private MenuBuilder menu;

		public void LoadLayout(BA ba, String layout, int height) {
			header.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			LayoutBuilder.loadLayout(header, layout, ba);
		}

		public ACMenuWrapper getMenu() {
			return new ACMenuWrapper(menu);
		}

		/** Checks that item and unchecks every other one, in any group. */
		public void setCheckedItem(int id) {
			for (int i = 0; i < menu.size(); i++) {
				android.view.MenuItem it = menu.getItem(i);
				if (it.getItemId() != id && it.isChecked()) {
					// an exclusive item can only be unchecked by checking another of its group
					menu.setGroupCheckable(it.getGroupId(), true, false);
					it.setChecked(false);
					menu.setGroupCheckable(it.getGroupId(), true, true);
				}
			}
			if (menu.findItem(id) != null)
				menu.findItem(id).setChecked(true);
		}
	}

	public void Initialize2(final BA ba, String eventName, PanelWrapper parent, int width, final int gravity) {
		final String ev = eventName.toLowerCase(BA.cul);
		ViewGroup root = parent.getObject();
		DrawerLayout dl = new DrawerLayout(ba.context);
		content = new BALayout(ba.context);
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			content.addView(v);
		}
		dl.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		nav = new NavigationViewWrapper();
		nav.width = width;
		LinearLayout drawer = new LinearLayout(ba.context);
		drawer.setOrientation(LinearLayout.VERTICAL);
		drawer.setBackgroundColor(Color.WHITE);
		drawer.setClickable(true);
		nav.setObject(drawer);
		nav.header = new BALayout(ba.context);
		drawer.addView(nav.header, new LinearLayout.LayoutParams(width, 0));
		final ListView list = new ListView(ba.context);
		final BaseAdapter adapter = new BaseAdapter() {
			public int getCount() {
				return nav.menu.size();
			}

			public Object getItem(int position) {
				return nav.menu.getItem(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup p) {
				android.view.MenuItem item = nav.menu.getItem(position);
				TextView t = new TextView(p.getContext());
				t.setText(item.getTitle());
				t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				t.setTextColor(Color.rgb(33, 33, 33));
				t.setGravity(Gravity.CENTER_VERTICAL);
				t.setMinHeight(Common.DipToCurrent(48));
				t.setPadding(Common.DipToCurrent(16), 0, Common.DipToCurrent(16), 0);
				t.setCompoundDrawablePadding(Common.DipToCurrent(32));
				t.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
				if (item.isChecked())
					t.setBackgroundColor(0x1F000000);
				return t;
			}
		};
		nav.menu = new MenuBuilder(ba.context) {
			@Override
			public void onItemsChanged(boolean structureChanged) {
				super.onItemsChanged(structureChanged);
				adapter.notifyDataSetChanged();
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener((p, v, position, id) -> {
			ACMenuItemWrapper w = new ACMenuItemWrapper();
			w.setObject(nav.menu.getItem(position));
			ba.raiseEventFromUI(this, ev + "_navigationitemselected", w, gravity);
		});
		drawer.addView(list, new LinearLayout.LayoutParams(width, 0, 1));
		dl.addView(drawer, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity));

		dl.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerOpened(View drawerView) {
				ba.raiseEventFromUI(NavigationDrawerWrapper.this, ev + "_draweropened", gravity);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				ba.raiseEventFromUI(NavigationDrawerWrapper.this, ev + "_drawerclosed", gravity);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				ba.raiseEventFromUI(NavigationDrawerWrapper.this, ev + "_drawerslide", slideOffset, gravity);
			}
		});
		root.addView(dl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setObject(dl);
	}

	/** Gives the first Toolbar among the content's views the drawer's navigation icon. */
	public void InitDrawerToggle() {
		Toolbar t = findToolbar(content);
		if (t != null)
			t.setNavigationIcon(new DrawerArrowDrawable(t.getContext()));
	}

	private static Toolbar findToolbar(View v) {
		if (v instanceof Toolbar)
			return (Toolbar) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Toolbar t = findToolbar(((ViewGroup) v).getChildAt(i));
				if (t != null)
					return t;
			}
		return null;
	}

	/** The Material width: the screen width less 56 dip, at most 320 dip. */
	public int getDefaultDrawerWidth() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return (int) Math.min(dm.widthPixels - 56 * dm.density, 320 * dm.density);
	}

	/** A 16:9 header over the default width. */
	public int getDefaultHeaderHeight() {
		return getDefaultDrawerWidth() * 9 / 16;
	}

	public NavigationViewWrapper getNavigationView() {
		return nav;
	}

	// Opening and closing are not animated: the drawer reaches its state at once.
	public boolean IsDrawerOpen() {
		return getObject().isDrawerOpen(nav.getObject());
	}

	/** False also when there is no drawer yet (main asks on the back key before the drawer exists). */
	public boolean IsDrawerOpen2(int gravity) {
		return IsInitialized() && getObject().isDrawerOpen(gravity);
	}

	public void OpenDrawer() {
		getObject().openDrawer(nav.getObject(), false);
	}

	public void CloseDrawer() {
		getObject().closeDrawer(nav.getObject(), false);
	}

	public void CloseDrawer2(int gravity) {
		getObject().closeDrawer(gravity, false);
	}

	public void CloseDrawers() {
		CloseDrawer();
	}
}
