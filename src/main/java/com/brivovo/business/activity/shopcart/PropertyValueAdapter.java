/*
 * Fills one group's grid with its values, each a bordered text view. The border marks the selected
 * value, and the view's enabled state follows the value's stock. groupId and the parent adapter
 * are kept so the click listener can update the selection across the whole group list.
 */
package com.brivovo.business.activity.shopcart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivovo.business.bean.FormatValue;
import com.brivovo.business.tools.BorderTextView;
import com.brivovo.gongyifang.R;

import java.util.List;

final class PropertyValueAdapter extends BaseAdapter {
	final PropertyGroupAdapter parent;
	List values;
	int groupId;	
	
	public PropertyValueAdapter(PropertyGroupAdapter parent, List values, int groupId) {
		this.parent = parent;
		this.values = values;
		this.groupId = groupId;
	}
	
	@Override
	public final int getCount() {
		return values.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return 0;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a fresh view and ignores convertView, so no state from a previously
		// shown value carries over.
		View view = LayoutInflater.from(this.parent.activity).inflate(R.layout.select_property_gridview_item, null);
		BorderTextView tv = (BorderTextView) view.findViewById(R.id.select_property_gridview_text);
		tv.setText(((FormatValue) values.get(position)).getName());
		// The selected value gets the highlighted border.
		if (((FormatValue) values.get(position)).isSelected()) {
			int color = this.parent.activity.getResources().getColor(R.color.top_color);
			tv.setBorderColor(color);
		} else {
			tv.clearBorder();
		}
		// The listener keeps the position so it can read this value's id from values.
		tv.setOnClickListener(new PropertyValueClickListener(this, position));
		
		// PropertyValueClickListener refreshes stock on each tap. Zero or less
		// disables the view, so the value cannot be tapped.
		if (((FormatValue) values.get(position)).getStock() <= 0) {
			tv.setEnabled(false);
		} else {
			tv.setEnabled(true);
		}
		return view;
	}
}
