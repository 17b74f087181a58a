/*
 * Lists a product's property groups, one row per FormatGroup, showing its title and a grid of its
 * values. Each bind builds a PropertyValueAdapter for the group, whose click listener reaches back
 * into the groups, propertyNames, stockQuery and callback held here. findSelectedValue lets that
 * listener look up a group's current choice by group id. Grid columns are sized from the longest
 * value name, so groups with short names fit more values per row.
 */
package com.brivovo.business.activity.shopcart;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.business.bean.FormatGroup;
import com.brivovo.business.bean.FormatValue;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.AttributeIndexer;
import com.brivovo.business.tools.NoScrollGridView;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class PropertyGroupAdapter extends BaseAdapter {
	Activity activity;
	List groups; // List<FormatGroup>
	/**
	 * Column names for stock queries in group order: index 0 is used with the first group's value
	 * ids and index 1 with the second's.
	 */
	String[] propertyNames;
	/**
	 * Returns a stock count for a query string built from propertyNames and value ids.
	 */
	AttributeIndexer stockQuery;
	SelectionListener callback;
	
	public PropertyGroupAdapter(Activity activity, List groups, String[] propertyNames) {
		this.activity = activity;
		this.groups = groups;
		this.propertyNames = propertyNames;
		this.stockQuery = new AttributeIndexer(activity);
	}
	
	/*
	 * 查询某属性组当前选中值得ID
	 */
	int findSelectedValue(int groupId) {
		// Only the first selected value in the matching group is returned.
		for (int i = 0; i < groups.size(); i++) {
			if (((FormatGroup) groups.get(i)).getId() == groupId) {
				List propertyValues = ((FormatGroup) groups.get(i)).getValues();
				for (int j = 0; j < propertyValues.size(); j++) {
					if (((FormatValue) propertyValues.get(j)).isSelected()) {
						return ((FormatValue) propertyValues.get(j)).getId();
					}
				}
			}
		}
		// -1 means the group id matched nothing or none of its values is selected.
		return -1;
	}
	
	public final void setCallback(SelectionListener callback) {
		this.callback = callback;
	}
	
	@Override
	public final int getCount() {
		return groups.size();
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
		View view = convertView;
		PropertyGroupViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.select_property_listview_item, null);
			holder = new PropertyGroupViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.select_property_item_class1name);
			holder.gridView = (NoScrollGridView) view.findViewById(R.id.select_property_item_gridview);
			view.setTag(holder);
		} else {
			holder = (PropertyGroupViewHolder) view.getTag();
		}
		NoScrollGridView gridview = holder.gridView;
		List values = ((FormatGroup) groups.get(position)).getValues();
		int maxLength = 0;
		for (int i = 0; i < values.size(); i++) {
			int len = ((FormatValue) values.get(i)).getName().length();
			if (len > maxLength) {
				maxLength = len;
			}
		}
		// The width available to the grid is the screen width minus 56dp.
		int screenWidth = AppUtils.getScreenWidth(activity) - AppUtils.dpToPx(56.0F);
		int textPx = AppUtils.getDefaultTextPx(activity);
		// an empty value list has no text to measure
		int columns = maxLength > 0 ? screenWidth / textPx / maxLength : 1;
		// Example: 1000 px available, 40 px text and a longest name of 5 characters gives
		// 1000/40/5 = 5, capped to 3. A 30-character name gives 0, raised to 1.
		if (columns <= 0) {
			columns = 1;
		} else if (columns >= 3) {
			columns = 3;
		}
		gridview.setNumColumns(columns);
		holder.titleView.setText(((FormatGroup) groups.get(position)).getTypeName());
		// A group with a null or empty value list hides its grid.
		if (((FormatGroup) groups.get(position)).getValues() != null && ((FormatGroup) groups.get(position)).getValues().size() > 0) {
			holder.gridView.setVisibility(View.VISIBLE);
			// A new value adapter is built on every bind, so value views reflect the current
			// selected and stock state.
			holder.gridView.setAdapter(new PropertyValueAdapter(this, ((FormatGroup) groups.get(position)).getValues(), ((FormatGroup) groups.get(position)).getId()));
		} else {
			holder.gridView.setVisibility(View.GONE);
		}
		return view;
	}
}
