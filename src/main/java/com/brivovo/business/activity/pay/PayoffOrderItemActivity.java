/*
 * Lists every item of the CartGroup passed in the "cart2diinner" extra and opens product details
 * for the tapped item. onCreate takes the cart's items and shows them through OrderItemAdapter. A
 * tap maps the row position to the matching CartItem and passes its id, name, remark text and unit
 * price to ProductDetailActivity.
 */
package com.brivovo.business.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.activity.product.ProductDetailActivity;
import com.brivovo.business.bean.CartGroup;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.gongyifang.R;

import java.util.List;

/**
 * 选购的商品列表
 */
public class PayoffOrderItemActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Button leftButton;
	private ListView listView;
	private TextView titleText;

	List items;
	private CartGroup cart;
	static PayoffOrderItemActivity instance;

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			if (v.getId() == R.id.topbar_left_btn) {
				this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payoff_orderproduct);
		instance = this;
		cart = (CartGroup) this.getIntent().getSerializableExtra("cart2diinner");
		// items is read once here and is what onItemClick indexes by position.
		items = cart.getItems();
		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		titleText.setText(getResources().getString(R.string.payoff_orderproduct));
		listView = (ListView) findViewById(R.id.order_listview);

		leftButton.setOnClickListener(this);

		listView.setOnItemClickListener(this);
		OrderItemAdapter orderItemAdapter = new OrderItemAdapter(this);
		listView.setAdapter(orderItemAdapter);
	}

	@Override
	public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
		Intent intent = new Intent(this, ProductDetailActivity.class);
		CartItem item = (CartItem) items.get(position);
		// fromType 0 is passed along with the item's fields. Product details receive the cart's
		// unit price and remark rather than fetching them.
		intent.putExtra("fromType", 0);
		intent.putExtra("productId", item.getDishId());
		intent.putExtra("product_title", item.getDishName());
		intent.putExtra("product_content", item.getRemarkText());
		intent.putExtra("product_price", item.getUnitPrice());
		startActivity(intent);
	}

}
