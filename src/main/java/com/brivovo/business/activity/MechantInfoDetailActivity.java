/*
 * Shows one merchant news item that arrives in the launching intent as a serialized MerchantInfo
 * under "mechant2detail". It displays the item's title, date, body text and a picture loaded from
 * a URL. Margins, picture size and text sizes are first passed through DisplayUtil so they scale
 * with the screen. The bean's fields then fill the views, and ImageLoader is given the picture
 * URL, the progress bar and the ImageView.
 */
package com.brivovo.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovo.business.bean.MerchantInfo;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.DisplayUtil;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

public class MechantInfoDetailActivity extends BaseActivity {
	
	private TextView topbarTitle=null;
	
	private TextView titleView=null;
	
	private TextView dateView=null;
	
	private ImageView picView=null;
	
	private TextView contentView=null;
	
	private ImageLoader imageLoader=null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mechant_info_detail);
		//按屏幕比例设置边距和字号
		ScrollView sv=(ScrollView)this.findViewById(R.id.sv_mechant_info_body);
		RelativeLayout.LayoutParams svParam=(RelativeLayout.LayoutParams) sv.getLayoutParams();
		svParam.bottomMargin=DisplayUtil.scaleSize(15);
		svParam.leftMargin=DisplayUtil.scaleSize(15);
		svParam.rightMargin=DisplayUtil.scaleSize(15);
		svParam.topMargin=DisplayUtil.scaleSize(100);
		RelativeLayout rl=(RelativeLayout)this.findViewById(R.id.rl_mechant_info_body);
		rl.setPadding(DisplayUtil.scaleSize(10), DisplayUtil.scaleSize(10), DisplayUtil.scaleSize(10), DisplayUtil.scaleSize(10));       
		
		titleView=(TextView)findViewById(R.id.tv_mechant_info_title);
		RelativeLayout.LayoutParams titleViewParam = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		titleViewParam.topMargin=DisplayUtil.scaleSize(15);
		DisplayUtil.setTextSize(titleView, 30);
		
		dateView=(TextView)findViewById(R.id.tv_mechant_info_date);
		RelativeLayout.LayoutParams dateViewParam=(RelativeLayout.LayoutParams) dateView.getLayoutParams();
		dateViewParam.topMargin=DisplayUtil.scaleSize(20);
		DisplayUtil.setTextSize(dateView, 18);

		picView=(ImageView)findViewById(R.id.iv_mechant_info_pic);
		RelativeLayout.LayoutParams picViewParam=(RelativeLayout.LayoutParams) picView.getLayoutParams();
		// The picture is requested at 530 by 265 design units, a 2:1 box.
		picViewParam.width=DisplayUtil.scaleSize(530);
		picViewParam.height=DisplayUtil.scaleSize(265);
		picViewParam.topMargin=DisplayUtil.scaleSize(20);
		
		
		contentView=(TextView)findViewById(R.id.tv_mechant_info_content);
		RelativeLayout.LayoutParams contentViewParam = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
		contentViewParam.topMargin=DisplayUtil.scaleSize(25);
		DisplayUtil.setTextSize(contentView, 30);
		
		topbarTitle=(TextView)findViewById(R.id.topbar_title_tv);
		topbarTitle.setText(getString(R.string.menu_mechantinfo_detail_title));
		
		// leftButton is not declared in this class; it is a field inherited from BaseActivity.
		leftButton=(Button)findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new MechantInfoBackClickListener(this));
		
		Intent intent=this.getIntent();
		// Every later line reads from this object, so the activity depends on the caller putting a
		// MerchantInfo under this key.
		MerchantInfo merchantInfo=(MerchantInfo) intent.getSerializableExtra("mechant2detail");
		Logger.logVerbose(MechantInfoDetailActivity.class.getSimpleName(), MechantInfoDetailActivity.class.getSimpleName()+merchantInfo.getTitle()) ;
		Logger.logVerbose(MechantInfoDetailActivity.class.getSimpleName(), MechantInfoDetailActivity.class.getSimpleName()+merchantInfo.getContent()) ;
		Logger.logVerbose(MechantInfoDetailActivity.class.getSimpleName(), MechantInfoDetailActivity.class.getSimpleName()+merchantInfo.getDate()) ;
	
		titleView.setText(merchantInfo.getTitle());
		dateView.setText(merchantInfo.getDate());
		contentView.setText(merchantInfo.getContent());
		imageLoader = new ImageLoader();
		// The view's tag holds the same full URL (AppConfig.imageBaseUrl plus the item's relative
		// image path) that is passed to loadImage.
		picView.setTag(AppConfig.imageBaseUrl+merchantInfo.getImagePath());
		imageLoader.loadImage(AppConfig.imageBaseUrl+merchantInfo.getImagePath(), (ProgressBar)findViewById(R.id.pb_mechant_info_pic), picView);
		
		
	}

}
