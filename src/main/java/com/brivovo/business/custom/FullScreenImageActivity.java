/*
 * Builds its only view in code: a black ImageView that fills the screen, starts with the default
 * icon and hands the URL from the Intent to ImageLoader. Because that view covers the whole
 * screen, a tap anywhere ends the activity.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivovo.business.region.ImageLoader;
import com.brivovo.gongyifang.R;

/**
 * Shows one picture full screen: the "imagePath" extra is the image URL (the tag of the tapped
 * image). A tap or the back key closes it.
 */
public class FullScreenImageActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String imagePath = getIntent().getStringExtra("imagePath");
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The default icon is what shows until the loader puts another picture in the view.
		imageView.setImageResource(R.drawable.default_icon);
		imageView.setOnClickListener(this);
		setContentView(imageView);
		imageView.setTag(imagePath);
		new ImageLoader().loadImage(imagePath, imageView);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
