/*
 * Shows the about-us page: a top bar whose back button finishes the screen, a shop image and an
 * HTML description in a WebView. When the network is available it requests the shopInfo address
 * and hands the answer to ShopInfoCallback, which fills the fields and views below. Otherwise it
 * adds the empty-state view built with argument 0 and hides the image.
 */
package com.brivovo.business.activity.more;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.EmptyStateViewFactory;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

public class AboutUsActivity extends BaseActivity {
	/**
	 * Package-private so ShopInfoCallback can fill these and reach the views after the response
	 * arrives.
	 */
	String shopInformation;
	String shopImage;
	private Button leftButton;

	ImageView imageView;
	WebView contentView;
	private TextView titleView;
	LinearLayout aboutLayout;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		titleView=(TextView) findViewById(R.id.topbar_title_tv);
		
		
		aboutLayout=(LinearLayout)findViewById(R.id.abort_us_ll);
		
		imageView = (ImageView) findViewById(R.id.about_us_image);
		contentView = (WebView)findViewById(R.id.about_us_content);
		
		imageLoader = new ImageLoader();		
		
		titleView.setText(getString(R.string.more_about_us));
		
		leftButton = (Button)findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new FinishOnClickListener(this));
		if(NetworkUtils.isNetworkAvailable(this)){
			String requestUrl = UrlBuilder.buildUrl("shopInfo");
			HttpRequest request = new HttpRequest();
			request.execute(requestUrl, new ShopInfoCallback(this));
		}else{
			// Nothing is requested offline, so the WebView stays empty.
			this.aboutLayout.addView(EmptyStateViewFactory.createEmptyView(this, 0));
			this.imageView.setVisibility(View.GONE);
		}
	}

}
