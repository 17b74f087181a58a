/*
 * Share screen built from intent extras: a channel number (default 0), the text, an app-share flag
 * and an optional image path. Whether the imagePath key exists picks the layout with or without a
 * picture, and also the title. The image is shown through an ImageSizer sized to the screen. The
 * right button passes the fields to ShareClickListener, the left one closes the screen, and
 * sign-in results come back through onActivityResult.
 */
package com.brivovo.business.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.region.ImageSizer;
import com.brivovo.business.share.ShareManager;
import com.brivovo.business.tools.WrapTextView;
import com.brivovo.gongyifang.R;

public class AppShareActivity extends BaseActivity{
	boolean loaded = false;
	private ImageView imageView;
	private WrapTextView contentView;
	private ImageSizer imageLoader;
	private TextView titleView;
	private Button leftButton,rightButton;
	int shareChannel;
	String shareContent;
	private boolean hasImage;
	String imagePath;
	AppShareActivity activity;
	boolean isAppShare;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.shareChannel = getIntent().getIntExtra("shareChannel", 0);		
		this.shareContent = getIntent().getStringExtra("shareContent");
		this.isAppShare = getIntent().getBooleanExtra("isAppShare", false);
		// Only the key's presence counts, so an extra stored with a null value still selects the
		// picture layout and leaves imagePath null.
		this.hasImage = getIntent().hasExtra("imagePath");
		// Either layout must be set before the findViewById calls below, which expect the same
		// content and top bar ids in both.
		if(!this.hasImage){
			setContentView(R.layout.share_no_pic);
		}else{
			setContentView(R.layout.share_has_pic);
			this.imagePath = getIntent().getStringExtra("imagePath");
			this.imageLoader = new ImageSizer(AppUtils.getScreenWidth(this), AppUtils.getScreenHeight(this));
			this.imageView = (ImageView)findViewById(R.id.appshare_image);
			this.imageView.setTag(imagePath);
			this.imageLoader.display(2, imagePath, this.imageView);	
		}
		// Self-reference that both button listeners use to reach the activity.
		activity = this;		
		this.contentView = (WrapTextView)findViewById(R.id.appshare_content_wtv);
		this.contentView.setText(this.shareContent);
		
		this.rightButton = (Button)findViewById(R.id.topbar_right_btn);
		this.rightButton.setText(getResources().getString(R.string.weibo_share_btn));
		this.rightButton.setVisibility(View.VISIBLE);
		this.titleView = (TextView)findViewById(R.id.topbar_title_tv);
		if(!this.hasImage){
			this.titleView.setText(getString(R.string.more_app_share));
		}else{
			this.titleView.setText(getString(R.string.weibo_share));
		}
		this.leftButton = (Button)findViewById(R.id.topbar_left_btn);
		this.leftButton.setVisibility(View.VISIBLE);	
		this.leftButton.setOnClickListener(new AppShareBackListener(this));
		
		this.rightButton.setOnClickListener(new ShareClickListener(this));
	}

	// The QQ Weibo sign-in page answers with request code 2 (see ShareManager.authorize).
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code and all other request codes are ignored, and data is forwarded as
		// received, even when null.
		if (requestCode == 2)
			ShareManager.instance.onAuthResult(data);
	}

}
