// Stand-in for the B4A runtime's ListViewWrapper: a ListView of single-line items styled after one
// template label; a click raises itemclick(position, value) with the line's text.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
	}

	private final SingleLineLayout single = new SingleLineLayout();
	private final ArrayList<String> items = new ArrayList<String>();
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows copy only the template label's text size, color and gravity and get a 50-dip
			// minimum height; in B4A the single-line layout also has ItemHeight, and the label's
			// other settings, such as its typeface, reach the rows.
			TextView t = new TextView(parent.getContext());
			TextView l = single.Label.getObject();
			t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, l.getTextSize());
			t.setTextColor(l.getTextColors());
			t.setGravity(l.getGravity());
			t.setMinHeight(Common.DipToCurrent(50));
			t.setText(items.get(position));
			return t;
		}
	};

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		single.Label.setObject(new TextView(ba.context));
		getObject().setAdapter(adapter);
		final String ev = this.eventName;
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEventFromUI(ListViewWrapper.this, ev + "_itemclick", position, items.get(position));
			}
		});
		getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEventFromUI(ListViewWrapper.this, ev + "_itemlongclick", position, items.get(position));
				return true;
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return single;
	}

	public void AddSingleLine(CharSequence text) {
		items.add(text.toString());
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
}
