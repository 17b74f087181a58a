/*
 * Backs the cart list, one CartItem per row, each with a checkbox, quantity buttons and a delete
 * view. Their listeners get the row position and reach back into this adapter's items,
 * checkedStates and listener. Checked state lives in a map keyed by row position, not on the
 * items, so countChecked and totalPrice scan positions 0 to size-1 and treat value 1 as checked.
 * notifyDataSetChanged is overridden so every refresh also pushes the all-checked flag and the
 * selection summary to the listener.
 */
package com.brivovo.business.activity.shopcart;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.bean.CartItem;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.tools.ScrollLinearLayout;
import com.brivovo.gongyifang.R;

import java.util.List;

public final class CartListAdapter extends BaseAdapter {
	Context context;
	List items; //List<CartItem>
	/**
	 * Maps a position to 1 (checked) or 0. SparseIntArray.get returns 0 for an absent key, so rows
	 * never written read as unchecked.
	 */
	SparseIntArray checkedStates;
	CartListener listener;
	private ImageLoader imageLoader;
	/**
	 * Mode 1 closes rows and mode 2 opens them. swipeIdle stays true until the first setMode call,
	 * so until then getView leaves each row's scroll state alone.
	 */
	private int mode = 1;
	private boolean swipeIdle = true;
	
	public CartListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader();
		this.checkedStates = new SparseIntArray();
	}
	
	final int countChecked() {
		int count = 0;
		for (int i = 0; i < items.size(); i++) {
			if (checkedStates.get(i) == 1) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Sums unit price times count over checked rows only. For example, a checked row at 12.5 with
	 * count 2 plus an unchecked row gives 25.0.
	 */
	final float totalPrice() {
		float total = 0;
		for (int i = 0; i < items.size(); i++) {
			if (checkedStates.get(i) == 1) {
				float p = ((CartItem) items.get(i)).getUnitPrice();
				total += p * ((CartItem) items.get(i)).getCount();
			}
		}
		return total;
	}
	
	public final SparseIntArray getCheckedStates() {
		return checkedStates;
	}
	
	/**
	 * swipeIdle is cleared here and never set back, so from now on every bound row is scrolled to
	 * match the mode.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
		this.swipeIdle = false;
		notifyDataSetChanged();
	}
	
	public final void setListener(CartListener listener) {
		this.listener = listener;
	}
	
	public final void checkAll(boolean checked) {
		for (int i = 0; i < items.size(); i++) {
			checkedStates.put(i, checked ? 1 : 0);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount() {
		return items.size();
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
		CartItemViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.shopcart_listview_item, null);
			holder = new CartItemViewHolder(this);
			holder.checkBox = (CheckBox) view.findViewById(R.id.shopcart_list_item_cb);
			holder.imageView = (ImageView) view.findViewById(R.id.shopcart_list_item_image);
			holder.titleView = (TextView) view.findViewById(R.id.shopcart_list_item_title);
			holder.priceView = (TextView) view.findViewById(R.id.shopcart_list_item_price);
			holder.countView = (TextView) view.findViewById(R.id.shopcart_list_item_count_tv);
			holder.stockView = (TextView) view.findViewById(R.id.shopcart_list_item_stock);
			holder.propertyView = (TextView) view.findViewById(R.id.shopcart_list_item_property);
			holder.subButton = (ImageView) view.findViewById(R.id.shopcart_list_item_count_sub);
			holder.countInput = (TextView) view.findViewById(R.id.shopcart_list_item_count_input);
			holder.addButton = (ImageView) view.findViewById(R.id.shopcart_list_item_count_add);
			holder.deleteView = (TextView) view.findViewById(R.id.shopcart_list_item_delete);
			view.setTag(holder);
		} else {
			holder = (CartItemViewHolder) view.getTag();
		}
		String imageUrl = ((CartItem) items.get(position)).getPicUrl();
		holder.imageView.setTag(imageUrl);
		imageLoader.loadImage(imageUrl, holder.imageView);
		holder.titleView.setText(((CartItem) items.get(position)).getDishName());
		holder.priceView.setText("￥" + ((CartItem) items.get(position)).getUnitPrice());
		holder.countView.setText("数量：" + ((CartItem) items.get(position)).getCount());
		holder.stockView.setText("库存数：" + ((CartItem) items.get(position)).getStock());
		holder.propertyView.setText(((CartItem) items.get(position)).getPropertyText());
		holder.countInput.setText(String.valueOf(((CartItem) items.get(position)).getCount()));
		// The listener for this position is attached before setChecked. Otherwise, on a recycled
		// row, setChecked would fire the previous row's listener and overwrite that other
		// position's state.
		holder.checkBox.setOnCheckedChangeListener(new CartItemCheckListener(this, position));
		if (checkedStates.get(position) == 1) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.subButton.setOnClickListener(new CartItemDecreaseListener(this, position, holder));
		holder.addButton.setOnClickListener(new CartItemIncreaseListener(this, position, holder));
		holder.deleteView.setOnClickListener(new CartItemDeleteListener(this, position));
		
		if (!swipeIdle) {
			ScrollLinearLayout scrollL = (ScrollLinearLayout) view;
			scrollL.setScrollWidth(AppUtils.dpToPx(180.0F));
			// Only rows whose state differs from the mode move: state 0 under mode 2 opens, and
			// state 1 under mode 1 closes.
			if (mode == 2 && scrollL.getPositionState() == 0) {
				scrollL.scrollToOpen();
			} else if (mode == 1 && scrollL.getPositionState() == 1) {
				scrollL.scrollToClose();
			}
		}
		return view;
	}
	
	@Override
	public final void notifyDataSetChanged() {
		// super runs first so the list rebinds; the listener then gets the all-checked flag, the
		// checked count and the total.
		super.notifyDataSetChanged();
		if (listener != null) {
			boolean checked = items.size() > 0 && this.countChecked() == items.size();
			listener.onAllCheckedChanged(checked);
			listener.onSelectionSummary(this.countChecked(), this.totalPrice());
		}
	}
}
