/*
 * Lets the user pick one value per product attribute and a quantity, then either adds the item to
 * the local cart or goes straight to payment. onCreate reads the product extras and either parses
 * "property_json" at once or requests the attributes over HTTP with PropertyLoadCallback.
 * loadProperties builds the attribute list, gives each value its stock from AttributeIndexer, and
 * binds PropertyGroupAdapter with StockSelectionListener. addToShopcart turns the selection into a
 * JSON object string and branches on mode, which comes from the "type" extra.
 */
package com.brivovo.business.activity.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivovo.business.activity.pay.PayoffActivity;
import com.brivovo.business.activity.user.LoginActivity;
import com.brivovo.business.bean.CartGroup;
import com.brivovo.business.bean.CartItem;
import com.brivovo.business.bean.FormatGroup;
import com.brivovo.business.bean.FormatValue;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.DialogHelper;
import com.brivovo.business.custom.DialogItem;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.business.region.AttributeIndexer;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPropertyActivity extends Activity
{
    private ImageView productImage;
    private ListView propertyList;
    private Button backButton;
    private TextView priceView;
    private TextView productTitle;
    /**
     * Set to this in onCreate and used as the Context for intents, the loading indicator and the
     * dialog.
     */
    SelectPropertyActivity self;
    TextView stockCountView;
    private TextView titleView;
    /**
     * Within this class, stock is only read, and stockCountView's visibility is never changed.
     * addToShopcart uses stock as the quantity limit and a visible stock count as the sign that a
     * selection exists.
     */
    int stock;
    private List properties;
    private TextView countView;
    /**
     * Taken from the "type" extra: 1 adds to the cart and 2 goes to payment. With any other value,
     * addToShopcart builds the item and does nothing with it.
     */
    private int mode;
    
    /**
     * SkuParser splits the JSON into formats (one FormatGroup per attribute, with its
     * values) and stock rows. Those feed AttributeIndexer and the list adapter.
     */
    final void loadProperties(String jsonString)
    {
    	SkuParser parser=new SkuParser(jsonString);
    	properties=parser.formats;
    	List stockRows=parser.stockRows;
    	// Gives each attribute a synthetic name, "type0", "type1" and so on, in the order of
    	// parser.formats. The same array goes to the indexer, the adapter and the listener so
    	// their keys line up.
    	String[] typeNamesArray = new String[parser.formats.size()];
    	for (int i = 0; i < typeNamesArray.length; i++)
			typeNamesArray[i] = "type" + i;
        AttributeIndexer indexer = new AttributeIndexer(this);
        indexer.setTypeNames(typeNamesArray);
        indexer.setStockRows(stockRows);
        for (int i = 0; i < properties.size(); i++) {
			List valueList = ((FormatGroup) properties.get(i)).getValues();
			for (int j = 0; j < valueList.size(); j++) {
				// Key for the indexer, e.g. "type0=12" for value id 12 of the first attribute. Its
				// stock is stored in the value.
				String key = typeNamesArray[i] + "="+ ((FormatValue) valueList.get(j)).getId();
				((FormatValue) valueList.get(j)).setStock(indexer.stockOfValue(key));
			}
		}
		PropertyGroupAdapter adapter = new PropertyGroupAdapter(this,
				properties, typeNamesArray);
		adapter.setCallback(new StockSelectionListener(this, typeNamesArray,
				indexer));
		propertyList.setAdapter(adapter);
    }
    
    public void addToShopcart(View view)
    {
    	// A hidden stock count means no selection has been completed yet, so nothing is added.
    	if (stockCountView.getVisibility() != View.VISIBLE)
		{
			AppUtils.showShortToast(this, "请先选择商品规格");
			return;
		}
    	// The quantity text is kept numeric by countAdd and countSub; it is compared against the
    	// stock field.
    	if(Integer.parseInt(countView.getText().toString())>stock)
    	{
			AppUtils.showShortToast(this, "购买数量不能大于库存数");
			return;
    	}
    	
    	// selected values as {"name":"value",...}
    	StringBuffer propertyBuffer = new StringBuffer();
		String propertyJson = null;
		int pos = 0;
		propertyBuffer.append("{");
		for (int i = 0; i < this.properties.size(); i++) {
			propertyBuffer.append("\""
					+ ((FormatGroup) this.properties.get(i)).getTypeName() + "\":");
			propertyBuffer.append("\""); 

			List valueList = ((FormatGroup) this.properties.get(i)).getValues();
			for (int j = 0; j < valueList.size(); j++) {
				// The first selected value of each attribute is written. If none is selected, the
				// value is an empty string.
				if (((FormatValue) valueList.get(j)).isSelected()) {
					propertyBuffer.append(((FormatValue) valueList.get(j))
							.getName());
					break;
				}
			}
			propertyBuffer.append("\",");
		}
		// Worked example: Color with Red selected and Size with nothing selected leave the buffer
		// as {"Color":"Red","Size":"", and the substring drops that final comma before the closing
		// brace, giving {"Color":"Red","Size":""}.
		propertyJson = propertyBuffer.substring(pos, propertyBuffer.length() - 1)
				+ "}";
		
		Intent intent=getIntent();
		CartItem cartItem = new CartItem();
		// Missing extras fall back to -1 for both the product id and the price.
		cartItem.setDishId(intent.getIntExtra("product_id",-1));
		cartItem.setDishName(intent.getStringExtra("title"));
		cartItem.setUnitPrice(intent.getFloatExtra("price",-1));
		cartItem.setPicUrl(intent.getStringExtra("pic_url"));
		cartItem.setProperty(propertyJson);
		cartItem.setCount(Integer.parseInt(this.countView.getText().toString()));
		cartItem.setStock(this.stock);
		
		if(mode==2) //buy
		{
			// Buying needs a signed-in user. Otherwise the login screen opens with loginType
			// "fromSelectProperty", and nothing is bought or stored.
			if(AppUtils.currentUser==null)
			{
				Intent loginIntent = new Intent(self, LoginActivity.class);
				loginIntent.putExtra("loginType", "fromSelectProperty");
				startActivity(loginIntent);
				return;
			}
			List<CartItem> items = new ArrayList<CartItem>();
			items.add(cartItem);
			Intent payIntent = new Intent(self, PayoffActivity.class);
			// A one-item CartGroup is passed to PayoffActivity under "cart2diinner", and the
			// activity is started for a result with request code 1.
			CartGroup cart = new CartGroup(items);
			payIntent.putExtra("cart2diinner", cart);
			startActivityForResult(payIntent, 1);
		}
		else if(mode==1)
		{
			AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
			// A row counts as a duplicate only when both the product id and the exact property
			// string match, so the same product with another attribute choice becomes a new row.
			// Single quotes are doubled to fit the SQL string literal.
			if(dbHelper.hasRecord("shopcart", "product_id="+cartItem.getDishId()+" and property='"+propertyJson.replace("'", "''")+"'"))
			{
				AppUtils.showShortToast(this, "购物车中已存在该商品");
				return;
			}
			dbHelper.replaceCartItem(cartItem);
			DialogItem item = new DialogItem();
			item.message = "该商品已成功加入购物车。";
			item.cancelText = "继续购物";
			item.sureText = "去结算";
			// The dialog's confirm button leads to the cart through GoToCartListener; cancel keeps
			// shopping through ContinueShoppingListener.
			item.sureListener = new GoToCartListener(this);
			item.cancelListener = new ContinueShoppingListener(this);
			DialogHelper.showCommonDialog(self, item);
		}
    }

    public void countAdd(View view)
    {
    	// No upper bound here; the stock limit is checked only in addToShopcart.
    	int count= Integer.parseInt(countView.getText().toString());
    	countView.setText(String.valueOf(++count));
    }
    
    public void countSub(View view)
    {
    	int count=Integer.parseInt(countView.getText().toString());
    	// The quantity never drops below 1.
    	if(count>1)
    	{
        	countView.setText(String.valueOf(--count));
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopcart_select_property);
        self=this;
        
        Intent intent=getIntent();
        mode=intent.getIntExtra("type",-1);
        
        titleView= (TextView)findViewById(R.id.topbar_title_tv);
        backButton=(Button)findViewById(R.id.topbar_left_btn);
        productImage=(ImageView)findViewById(R.id.select_property_image);
        productTitle=(TextView)findViewById(R.id.select_property_title);
        priceView=(TextView)findViewById(R.id.select_property_price);
        propertyList=(ListView)findViewById(R.id.select_property_listview);
        countView=(TextView)findViewById(R.id.select_property_count);
        stockCountView=(TextView)findViewById(R.id.select_property_stock_count);
        
        // Any mode other than 1 gets the second title.
        if(mode==1)
        	titleView.setText(getResources().getString(R.string.select_property_title1));
        else
        	titleView.setText(getResources().getString(R.string.select_property_title2));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FinishActivityListener(this));
        
		if(intent.hasExtra("pic_url")) {
			String url = intent.getStringExtra("pic_url");
			productImage.setTag(url);
			new ImageLoader().loadImage(url, productImage);
		}
       	productTitle.setText(intent.getStringExtra("title"));
       	priceView.setText("\uffe5"+intent.getFloatExtra("price", -1));
       	
       	// Attributes supplied by the caller are parsed immediately. Otherwise a loading indicator
       	// is shown and the attributes are fetched by product id, which is -1 when the extra is
       	// missing.
       	String jsonString=getIntent().getStringExtra("property_json");
    	if(jsonString!=null)
    	{
        	loadProperties(jsonString);	
    	}
    	else
    	{
    		AppUtils.displayLoading(self);
    		int id=getIntent().getIntExtra("product_id", -1);
    		String url=UrlBuilder.buildUrl("Ecom_productAttribute", "productId", String.valueOf(id));
    		new HttpRequest().execute(url, new PropertyLoadCallback(this));
    	}

    }
}
