/*
 * Called once every group has a selection; it queries the stock for the chosen combination, stores
 * it on the activity and shows it.
 */
package com.brivovo.business.activity.shopcart;

import android.view.View;

import com.brivovo.business.region.AttributeIndexer;

final class StockSelectionListener implements SelectionListener {
	final SelectPropertyActivity activity;
	private final String[] propertyNames;
	private final AttributeIndexer stockQuery;
	
	StockSelectionListener(SelectPropertyActivity activity, String[] propertyNames, AttributeIndexer stockQuery) {
		this.activity = activity;
		this.propertyNames = propertyNames;
		this.stockQuery = stockQuery;
	}
	
	@Override
	public final void onSelectionChanged(Integer[] selected) {
		String query = "";
		String join = "";
		activity.stockCountView.setVisibility(View.VISIBLE);
		// With two groups selecting ids 2 and 0, this builds propertyNames[0]=2 and
		// propertyNames[1]=0, so propertyNames needs at least as many entries as selected.
		for (int i = 0; i < selected.length; i++) {
			query += join + propertyNames[i] + "=" + selected[i];
			join = " and ";
		}
		activity.stock = stockQuery.queryStock(query);
		activity.stockCountView.setText("库存数：" + activity.stock);
	}
}
