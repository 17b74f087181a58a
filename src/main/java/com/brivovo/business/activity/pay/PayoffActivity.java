/*
 * Confirms an order built from a CartGroup passed in the "cart2diinner" extra, gathering address,
 * delivery option, payment method and remark before sending Ecom_createOrder. On create it
 * requests the default address (request 39); an address with an id then triggers a delivery-option
 * query (request 40), whose first option becomes the default and picks a default pay type. The
 * address, delivery and pay-type pickers return through onActivityResult and overwrite the same
 * state. Selections live in view text and tags: the contact name tag holds the address id, the
 * delivery text's tag holds the option id, and the pay-type text's tag holds the pay type id.
 * Later steps require the earlier ones in this order.
 */
package com.brivovo.business.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovo.business.activity.user.ContactAddressManagerActivity;
import com.brivovo.business.bean.AddressBook;
import com.brivovo.business.bean.CartGroup;
import com.brivovo.business.bean.ItemHolder;
import com.brivovo.business.bean.ConsumeType;
import com.brivovo.business.bean.PayType;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.ServiceCallback;
import com.brivovo.business.service.ServiceRequest;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * 确认下单页面
 * 用户填写订单相关信息（收货地址、配送方式、付款方式、备注）并提交订单。
 */
public class PayoffActivity extends BaseActivity implements View.OnClickListener, ServiceCallback {
	private EditText remarkEdit;
	private TextView mobileText, totalPriceDesc;

	private TextView contactNameText;
	private TextView contactPhoneText;
	private TextView addressText;
	private TextView returnDescText;
	private TextView goodsDescText;
	private TextView titleText;
	private TextView noAddressTip;
	private TextView payTypeText;
	private TextView orderNumberDesc;
	/**
	 * Request code for the address picker; it must differ from
	 * PayoffConsumeTypeActivity.REQUEST_CONSUME_TYPE (1) and the pay-type code 3, or
	 * onActivityResult would route results to the wrong branch.
	 */
	public static int contactRequestCode = 0x000000;

	private Button leftButton;
	private Button okButton;

	private RelativeLayout contactLayout;
	private RelativeLayout payTypeLayout;
	private RelativeLayout deliverTypeLayout;
	private RelativeLayout goodsToggleLayout;
	private ListView orderListView;

	private ImageView arrowImage;
	CartGroup cart;
	List products;
	String uid;
	String remark;
	String sendAddress;
	String contactName;
	String phone;
	String branchId;
	int payment;
	PayoffActivity self;

	private TextView consumeTypeText;
	/** 配送方式 */
	ConsumeType consumeType;

	/**
	 * True when the chosen delivery option has its own delivery address. It is passed to the
	 * pay-type lookup and picker so they can filter methods. Case 40 only ever sets it to true,
	 * while a picker result assigns it outright.
	 */
	private boolean hasExtraCharge = false;

	@Override
	public void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			if (v.getId() == R.id.btn_payoff_ok) {
				MobclickAgent.onEvent(self, "shopcart_order");

				// Fields are checked in order (address, delivery, payment), so only the first
				// missing one is reported and focused. The label "100" marks that all three are
				// filled.
				ItemHolder valid = new ItemHolder();
				if (contactPhoneText.getText().toString().equals("")) {
					valid.label = "请选择收货地址";
					valid.view = contactPhoneText;
				} else if (consumeTypeText.getText().toString().equals("")) {
					valid.label = "请选择配送方式";
					valid.view = consumeTypeText;
				} else if (payTypeText.getText().toString().equals("")) {
					valid.label = "请选择付款方式";
					valid.view = payTypeText;
				} else
					valid.label = "100";
				if (valid.label.equals("100")) {
					uid = AppUtils.currentUser.userId;
					remark = remarkEdit.getText().toString();

					phone = contactPhoneText.getText().toString();
					contactName = contactNameText.getText().toString();

					// The pay-type tag is set together with its text, so a non-empty text here
					// means the tag holds a pay type id.
					payment = Integer.parseInt("" + payTypeText.getTag());

					String consumeType = "" + consumeTypeText.getTag();
					sendAddress = addressText.getText().toString();
					String contactId = String.valueOf(contactNameText.getTag());
					String addressId = String.valueOf(addressText.getTag());
					PreferenceUtils.save(this, "choicedShopBranchId", branchId);
					String itemListJson = "";
					String tuanListJson = "";
					String createOrderUrl = "";

					// A group-buy cart sends its group-buy JSON in groupBuys and leaves goods
					// empty. Any other cart sends its dish JSON, URL-encoded, in goods. If encoding
					// fails, goods goes out empty.
					if (cart.isGroupBuy()) {
						tuanListJson = cart.toGroupBuyJson();
					} else {
						try {
							itemListJson = URLEncoder.encode(cart.toDishJson(), "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// goods was already encoded above and is passed as is, while groupBuys is
					// encoded here. The other free-text fields use the one-argument
					// URLEncoder.encode, which uses the platform default charset.
					createOrderUrl = UrlBuilder.buildUrl("Ecom_createOrder", "uid", uid, "remark", URLEncoder.encode(remark),
							"branchID", branchId, "goods", itemListJson, "phone", URLEncoder.encode(phone), "contactName",
							URLEncoder.encode(contactName), "consumeType", consumeType + "", "sendAddress",
							URLEncoder.encode(sendAddress), "payment", String.valueOf(payment), "contactId", contactId, "addressId",
							addressId, "groupBuys", URLEncoder.encode(tuanListJson));
					new OrderSubmitTask(self, createOrderUrl).execute();
				} else {
					AppUtils.showShortToast(this, valid.label);
					valid.view.requestFocus();
				}
			} else if (v.getId() == R.id.rl_payoff_body0) {
				// Toggles the inline goods list and swaps the arrow to match: a visible list shows
				// the up arrow, a hidden one the right arrow.
				if (orderListView.getVisibility() == View.VISIBLE) {
					orderListView.setVisibility(View.GONE);
					arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_right));
				} else {
					orderListView.setVisibility(View.VISIBLE);
					arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
				}
			} else if (v.getId() == R.id.tv_order_number_desc) {
				// The item count opens the list of ordered goods, which reads the same cart extra.
				startActivity(new Intent(this, PayoffOrderItemActivity.class).putExtra("cart2diinner", cart));
			} else if (v.getId() == R.id.topbar_left_btn)
				this.finish();
			else if (v.getId() == R.id.rl_payoff_body_contact)
				startActivityForResult(ContactAddressManagerActivity.createIntent(this, true, contactNameText.getTag() + ""),
						PayoffActivity.contactRequestCode);
			else if (v.getId() == R.id.rl_deliver_type) {
				if (hasDeliverAddress()) {
					// The contact name's tag holds the selected address id, which the delivery
					// picker needs to price its options.
					String address = TextUtils.isEmpty(contactNameText.getTag() + "") ? "" : contactNameText.getTag() + "";
					String defaultId = consumeTypeText.getTag() + "";
					String goodsJson = cart.toDishJson();
					Intent intent;
					if (cart.isGroupBuy()) {
						intent = PayoffConsumeTypeActivity.createIntent(this, "", cart.toGroupBuyJson(), address, defaultId);
					} else {
						intent = PayoffConsumeTypeActivity.createIntent(this, goodsJson, "", address, defaultId);
					}
					startActivityForResult(intent, PayoffConsumeTypeActivity.REQUEST_CONSUME_TYPE);
				}
			} else if (v.getId() == R.id.rl_payType) {
				if (hasDeliverAddress()) {
					// A delivery option must be chosen first, because the pay-type picker filters
					// by it.
					if (!TextUtils.isEmpty(consumeTypeText.getTag() + "") && consumeTypeText.getTag() != null) {
						// Holds the current pay-type tag parsed as an int, used as the picker's
						// preselection. It stays -1 when the tag is empty or not a number.
						int consumeTypeId = -1;
						String payTypeDefaultId = payTypeText.getTag() + "";
						if (!TextUtils.isEmpty(payTypeDefaultId)) {
							try {
								consumeTypeId = Integer.parseInt(payTypeDefaultId);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						String defaultId = consumeTypeText.getTag() + "";
						startActivityForResult(PayoffPayTypeActivity.createIntent(this, hasExtraCharge, consumeTypeId, defaultId), 3);
					} else {
						AppUtils.showShortToast(this, "请先选择配送方式");
					}
				}
			}
		}
	}

	/**
	 * The address counts as chosen when the contact name's tag, which is set to the address id, is
	 * non-empty. Otherwise the user is prompted and false is returned.
	 */
	private boolean hasDeliverAddress() {
		if (!TextUtils.isEmpty(contactNameText.getTag() + "") && contactNameText.getTag() != null) {
			return true;
		} else {
			AppUtils.showShortToast(this, "请先选择收货地址");
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payoff);

		self = this;

		// The launching intent must carry a CartGroup under "cart2diinner". Every later step reads
		// it.
		cart = (CartGroup) this.getIntent().getSerializableExtra("cart2diinner");

		products = cart.getItems();

		mobileText = (TextView) findViewById(R.id.tv_payoff_moblie);
		// Colours the single character at index 4 of the mobile text in the price red.
		highlightSpan(mobileText, 4, 5);

		contactNameText = (TextView) findViewById(R.id.tv_payoff_receive_contact_name);
		contactPhoneText = (TextView) findViewById(R.id.tv_payoff_receive_contact_phone);

		addressText = (TextView) findViewById(R.id.tv_payoff_delivery_address_val);

		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		okButton = (Button) findViewById(R.id.btn_payoff_ok);
		goodsToggleLayout = (RelativeLayout) findViewById(R.id.rl_payoff_body0);
		contactLayout = (RelativeLayout) findViewById(R.id.rl_payoff_body_contact);
		deliverTypeLayout = (RelativeLayout) findViewById(R.id.rl_deliver_type);
		payTypeLayout = (RelativeLayout) findViewById(R.id.rl_payType);
		noAddressTip = (TextView) findViewById(R.id.tv_tip_none_addr);

		titleText = (TextView) findViewById(R.id.topbar_title_tv);
		titleText.setText(getString(R.string.payoff_pay));

		goodsDescText = (TextView) findViewById(R.id.tv_payoff_goods_desc);

		remarkEdit = (EditText) findViewById(R.id.et_payoff_remark);
		returnDescText = (TextView) findViewById(R.id.tv_return_desc);
		consumeTypeText = (TextView) findViewById(R.id.tv_consume_type);
		payTypeText = (TextView) findViewById(R.id.tv_pay_type);
		orderListView = (ListView) findViewById(R.id.lv_order_listview);
		arrowImage = (ImageView) findViewById(R.id.iv_payoff_item_arraw);
		orderNumberDesc = (TextView) findViewById(R.id.tv_order_number_desc);
		totalPriceDesc = (TextView) findViewById(R.id.tv_order_tot_price_desc);

		// 事件监听
		okButton.setOnClickListener(this);
		goodsToggleLayout.setOnClickListener(this);
		leftButton.setOnClickListener(this);

		// 初始化 商品
		goodsDescText.setText(new StringBuffer().append("共" + cart.getTotalCount() + "件，").append(getString(R.string.payoff_total_price))
				.append("￥" + AppUtils.formatDecimal(cart.getTotalPrice())).toString());

		// Each highlightSpan call rebuilds the span from plain text, so this span, which starts
		// after the full-width colon, is replaced by the one applied further down.
		highlightSpan(goodsDescText, goodsDescText.getText().toString().indexOf("：") + 1, goodsDescText.getText().toString().length());
		orderNumberDesc.setText(new StringBuffer().append("共计" + cart.getTotalCount() + "件商品").toString());
		refreshTotalPrice();

		contactLayout.setOnClickListener(this);
		deliverTypeLayout.setOnClickListener(this);
		orderNumberDesc.setOnClickListener(this);

		String priceText = getString(R.string.payoff_total_price);
		String goodsText = goodsDescText.getText().toString();
		// Colours everything after the total-price label, for example the "￥12.50" part.
		highlightSpan(goodsDescText, goodsText.indexOf(priceText) + priceText.length(), goodsText.length());

		boolean canEmbed = PreferenceUtils.getBoolean(this, "can_embed");
		boolean canWappay = PreferenceUtils.getBoolean(this, "can_wappay");
		boolean canComepay = PreferenceUtils.getBoolean(this, "can_comepay");

		boolean canReturn = PreferenceUtils.getBoolean(this, "can_return");
		// The return-policy note is shown only when the "can_return" preference is false.
		if (!canReturn) {
			returnDescText.setVisibility(View.VISIBLE);
		} else {
			returnDescText.setVisibility(View.GONE);
		}

		payTypeLayout.setOnClickListener(this);

		// 如果购物篮中包含团购商品，则在备注栏中写入相应提示信息
		if (cart.isGroupBuy()) {

			remarkEdit.setHint("请在备注中填写您选购商品的规格，以方便商家进行发货。");
		}

		OrderProductAdapter orderItemAdapter = new OrderProductAdapter(this);
		orderListView.setAdapter(orderItemAdapter);

		// The loading overlay shown here is dismissed in case 39, when the default address
		// arrives.
		AppUtils.displayLoading(this);
		GetDataService.registerActivity(this);
		HashMap<String, String> params = new HashMap<String, String>();
		// "1" asks for the default address only; case 39 uses just the first entry.
		params.put("isOnlyDefault", "1");
		GetDataService.enqueueTask(new ServiceRequest(39, params));

	}

	/** 总金额（包含配送费） */
	final double getTotalPrice() {
		// Returns the cart total plus the delivery price once an option is known. For example, a
		// cart of 20.00 with a 5.00 delivery option gives 25.00, and before any option loads it
		// gives 20.00.
		double total = cart.getTotalPrice();
		if (consumeType != null)
			total += consumeType.getPrice();
		return total;
	}

	/** 更新支付方式 */
	private void updatePayType(String consumeTypeId, boolean hasExtraCharge) {
		// When no default pay type matches, both text and tag are cleared, so submit validation
		// stops the order until the user picks one.
		PayType payType = PayoffPayTypeActivity.findDefaultPayType(this, hasExtraCharge, consumeTypeId);
		if (payType == null) {
			payTypeText.setText("");
			payTypeText.setTag("");
		} else {
			payTypeText.setText(payType.name);
			payTypeText.setTag(payType.id);
		}
	}

	private void refreshTotalPrice() {
		totalPriceDesc.setText(buildTotalText());
		// In "总金额：￥25.00" the full-width colon is at index 3, so red starts at 4 and covers
		// "￥25.00" through the end.
		highlightSpan(totalPriceDesc, buildTotalText().indexOf("：") + 1, buildTotalText().length());
	}

	private static String formatConsumeType(ConsumeType type) {
		// The price is appended after two spaces only when the option has no own delivery
		// address, e.g. "name  5.00".
		return type.getName() + (TextUtils.isEmpty(type.getOwnDeliveryAddr()) ? ("  " + AppUtils.formatDecimal(type.getPrice())) : "");
	}

	private String buildTotalText() {
		return new StringBuffer().append("总金额：￥").append(AppUtils.formatDecimal(getTotalPrice())).toString();
	}

	private void highlightSpan(TextView tv, int start, int end) {
		String text = tv.getText().toString();
		SpannableString spannable = new SpannableString(text);

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_price_text));
		spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spannable);
	}

	/**
	 * Queries the delivery options for an address and the cart, using the same goods and group-buy
	 * JSON split as order submission. The reply arrives in case 40 of onServiceResult.
	 */
	private void loadOrderInfo(String addrId) {
		GetDataService.registerActivity(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("KEY_ADDRESS_ID", addrId);
		if (cart.isGroupBuy()) {
			params.put("KEY_GOODS_JSON", "");
			params.put("KEY_TUAN_JSON", cart.toGroupBuyJson());
		} else {
			params.put("KEY_GOODS_JSON", cart.toDishJson());
			params.put("KEY_TUAN_JSON", "");
		}
		GetDataService.enqueueTask(new ServiceRequest(40, params));
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onServiceResult(Object... args) {

		// args[0] is the request id, args[1] the payload list, and, for request 40, args[2] the
		// status code.
		switch ((Integer) args[0]) {
		case 39:
			AppUtils.dismissLoading();
			if (args[1] != null) {
				List<AddressBook> data = (List<AddressBook>) args[1];
				if (data.size() > 0) {
					// Only the first address is used; with isOnlyDefault set, it is the default
					// one.
					AddressBook address = data.get(0);
					contactNameText.setText(address.getContactName());
					contactNameText.setTag(address.getAddressId());
					contactPhoneText.setText(address.getContactPhone());
					addressText.setText(address.getProvince() + address.getCity()
							+ address.getDistrict() + address.getStreet());

					// Delivery options are fetched only for an address that has an id. Otherwise
					// the no-address tip stays visible.
					if (!TextUtils.isEmpty(address.getAddressId())) {
						loadOrderInfo(address.getAddressId());
						noAddressTip.setVisibility(View.GONE);
					} else {
						noAddressTip.setVisibility(View.VISIBLE);
					}
				} else {
					noAddressTip.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 40:
			int statusCode = (Integer) args[2];
			// Status codes 1, 2 and 3 all clear the delivery and payment selections, which forces
			// the user to pick both again.
			if (statusCode == 1) {
				consumeTypeText.setText("");
				consumeTypeText.setTag("");
				payTypeText.setText("");
				payTypeText.setTag("");
			} else if (statusCode == 3 || statusCode == 2) {
				consumeTypeText.setText("");
				consumeTypeText.setTag("");
				payTypeText.setText("");
				payTypeText.setTag("");
			} else {
				if (args[1] != null) {
					List<ConsumeType> data = (List<ConsumeType>) args[1];
					if (data.size() > 0) {
						// The first returned option becomes the default delivery type. The total
						// is refreshed and a matching default pay type is looked up.
						consumeType = data.get(0);
						consumeTypeText.setText(formatConsumeType(consumeType));
						consumeTypeText.setTag(consumeType.getId());
						if (!TextUtils.isEmpty(consumeType.getOwnDeliveryAddr())) {
							hasExtraCharge = true;
						}
						refreshTotalPrice();
						updatePayType(consumeType.getId(), hasExtraCharge);

					} else {
						consumeTypeText.setText("");
						consumeTypeText.setTag("");
						payTypeText.setText("");
						payTypeText.setTag("");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PayoffActivity.contactRequestCode) {
			// A result without a "name" extra, including a cancelled picker, shows the no-address
			// tip and keeps the previous tags.
			if (data != null && data.getStringExtra("name") != null) {
				noAddressTip.setVisibility(View.GONE);
				contactNameText.setText(data.getStringExtra("name"));
				contactPhoneText.setText(data.getStringExtra("phone"));

				contactNameText.setTag(data.getStringExtra("id"));
				addressText.setText(data.getStringExtra("addr"));

				// A new address can change the available delivery options, so they are reloaded
				// and the default is reapplied by case 40.
				loadOrderInfo(data.getStringExtra("id"));
			} else {
				noAddressTip.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == PayoffConsumeTypeActivity.REQUEST_CONSUME_TYPE) {
			if (data != null) {
				Bundle extras = data.getExtras();
				// The result code is ignored. The extras must carry the ConsumeType bean.
				consumeType = (ConsumeType) extras.get(PayoffConsumeTypeActivity.EXTRA_CONSUME_TYPE_BEAN);
				consumeTypeText.setTag(consumeType.getId());
				consumeTypeText.setText(formatConsumeType(consumeType));
				hasExtraCharge = consumeType.hasOwnDeliveryAddr();
				// A new delivery option can change which payment methods apply, so the pay type is
				// reset to its default before the total is refreshed.
				updatePayType(consumeType.getId(), hasExtraCharge);
				refreshTotalPrice();
			}
		} else if (requestCode == 3) {
			if (data != null) {
				// If the id extra is absent, the tag becomes -1, and submit would send payment -1.
				int tagId = data.getIntExtra(PayoffPayTypeActivity.returnPayTypeIdKey, -1);
				String tagName = data.getStringExtra(PayoffPayTypeActivity.returnPayTypeNameKey);
				payTypeText.setTag(tagId);
				payTypeText.setText(tagName);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the analytics resume call below for session tracking.
		MobclickAgent.onPause(self);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(self);
	}

}
