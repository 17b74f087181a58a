/*
 * Mirrors cart adapter events onto the fragment's select-all box and its count and total labels,
 * and reloads the list when the data changes.
 */
package com.brivovo.business.activity.shopcart;

import com.brivovo.business.custom.AppUtils;

final class ShopcartFragmentCartListener implements CartListener {
	final ShopcartFragment fragment;
	
	ShopcartFragmentCartListener(ShopcartFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onDataChanged() {
		fragment.refreshCartList();
	}
	
	@Override
	public final void onAllCheckedChanged(boolean checked) {
		// applySelectAll is held false while the box is set here and restored to true afterward.
		fragment.applySelectAll = false;
		fragment.selectAllBox.setChecked(checked);
		fragment.applySelectAll = true;
	}
	
	@Override
	public final void onSelectionSummary(int count, float totalPrice) {
		fragment.countText.setText("已选择" + count + "件");
		fragment.totalPriceText.setText("￥" + AppUtils.formatDecimal((double) totalPrice));
		fragment.selectedCount = count;
	}
}
