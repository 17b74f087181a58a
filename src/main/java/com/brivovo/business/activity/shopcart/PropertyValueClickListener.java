package com.brivovo.business.activity.shopcart;

import android.view.View;

import com.brivovo.business.bean.FormatGroup;
import com.brivovo.business.bean.FormatValue;

import java.util.ArrayList;
import java.util.List;

/**
 * On a value tap, makes it the only selected value in its group, refreshes stock figures when there
 * are two groups, and reports the selection once every group has one.
 */
final class PropertyValueClickListener implements View.OnClickListener {
	final PropertyValueAdapter adapter;
	private final int valueIndex;
	
	PropertyValueClickListener(PropertyValueAdapter adapter, int valueIndex) {
		this.adapter = adapter;
		this.valueIndex = valueIndex;
	}
	
	@Override
	public final void onClick(View v) {
		PropertyGroupAdapter parent = adapter.parent;
		int groupId = adapter.groupId;
		int valueId = ((FormatValue) adapter.values.get(valueIndex)).getId();
		// Groups and values are matched by id, not by list position.
		for (int i = 0; i < parent.groups.size(); i++) {
			if (((FormatGroup) parent.groups.get(i)).getId() == groupId) {
				List propertyValues = ((FormatGroup) parent.groups.get(i)).getValues();
				for (int j = 0; j < propertyValues.size(); j++) {
					if (((FormatValue) propertyValues.get(j)).getId() == valueId) {
						((FormatValue) propertyValues.get(j)).setSelected(true);
					} else {
						((FormatValue) propertyValues.get(j)).setSelected(false);
					}
				}
			}
		}
		
		// 重新设置库存
		if (parent.groups.size() == 2) {
			List type0 = ((FormatGroup) parent.groups.get(0)).getValues();
			List type1 = ((FormatGroup) parent.groups.get(1)).getValues();
			// Each first-group value's stock becomes the stock for pairing it with the second
			// group's current choice. The loop stops if that group has no selection.
			for (int i = 0; i < type0.size(); i++) {
				int selected = parent.findSelectedValue(((FormatGroup) parent.groups.get(1)).getId());
				if (selected == -1) {
					break;
				}
				String query = parent.propertyNames[1] + "=" + selected
						+ " and " + parent.propertyNames[0] + "=" + ((FormatValue) type0.get(i)).getId();
				int stock = parent.stockQuery.queryStock(query);
				((FormatValue) type0.get(i)).setStock(stock);
			}
			for (int i = 0; i < type1.size(); i++) {
				int selected = parent.findSelectedValue(((FormatGroup) parent.groups.get(0)).getId());
				if (selected == -1) {
					break;
				}
				String query = parent.propertyNames[0] + "=" + selected
						+ " and " + parent.propertyNames[1] + "=" + ((FormatValue) type1.get(i)).getId();
				int stock = parent.stockQuery.queryStock(query);
				((FormatValue) type1.get(i)).setStock(stock);
			}
		}
		// Rebinding the group rows creates new value adapters, so borders and disabled states
		// update.
		parent.notifyDataSetChanged();
		
		List selectedValues = new ArrayList();
		for (int i = 0; i < parent.groups.size(); i++) {
			int selected = parent.findSelectedValue(((FormatGroup) parent.groups.get(i)).getId());
			if (selected != -1) {
				selectedValues.add(selected);
			}
		}
		Integer[] selected = (Integer[]) selectedValues.toArray(new Integer[0]);
		// The callback fires only when every group has a selection.
		if (selected.length == parent.groups.size() && parent.callback != null) {
			parent.callback.onSelectionChanged(selected);
		}
	}
}
