/*
 * Shows a destination and the user's own position as two pin markers on a Baidu map, and can hand
 * the route to the Baidu Maps app for navigation. onCreate reads four degree coordinates from the
 * launching intent and converts them into microdegree GeoPoints kept in fields. It then centres
 * the map on the destination. startNavi reuses the myLat, myLng and destPoint fields that onCreate
 * sets, so it depends on onCreate having run first. The MapView follows the activity lifecycle
 * through onPause, onResume and onDestroy.
 */
package com.brivovo.business.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.dialog.DialogFactoryImpl;
import com.brivovo.gongyifang.R;

public class BaiduMapViewActivity extends BaseActivity {
	private static final String TAG = BaiduMapViewActivity.class.getSimpleName();

	private Button leftButton;
	private Button rightButton;
	private TextView titleView = null;
	private MapView mapView = null;
	MapController mapController = null;
	MKMapViewListener mapListener = null;
	/**
	 * Destination in microdegrees, built in onCreate from the "Lat" and "Lng" extras and used as
	 * the navigation end point.
	 */
	private GeoPoint destPoint = null;

	/**
	 * User position in plain degrees from the "MyLng" and "MyLat" extras; each is 0 when the extra
	 * is absent.
	 */
	private double myLng;
	private double myLat;
	private GeoPoint myPoint = null;

	/*
	 * 使用百度地图导航
	 */
	public final void startNavi() {
		// Scaling by 1e6 and casting to int truncates toward zero, so 31.2304567 becomes 31230456.
		int myLatE6 = (int) (myLat * 1e6);
		int myLngE6 = (int) (myLng * 1e6);
		GeoPoint startPoint = new GeoPoint(myLatE6, myLngE6);

		// 构建 导航参数
		NaviPara para = new NaviPara();
		para.startPoint = startPoint;
		para.startName = "从这里开始";
		para.endPoint = destPoint;
		para.endName = "到这里结束";

		// When openBaiduMapNavi throws because the app is missing or too old, the catch shows a
		// confirmation dialog wired to BaiduMapNavigationCallback.
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, BaiduMapViewActivity.this);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			new DialogFactoryImpl().createSimpleDialog(BaiduMapViewActivity.this, "您尚未安装百度地图app或app版本过低，点击确认安装？", new BaiduMapNavigationCallback(
					BaiduMapViewActivity.this)).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The BMapManager lives on the application object, so it is shared; it is created once and
		// re-initialised with the key on each onCreate, before setContentView inflates the layout
		// that holds the MapView.
		ApplicationManager app = (ApplicationManager) this.getApplication();
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(this);
			app.mapManager.init(ApplicationManager.baiduMapKey, null);
		} else {
			app.mapManager.init(ApplicationManager.baiduMapKey, null);
		}
		setContentView(R.layout.mapviewdemo);
		
		rightButton = (Button) findViewById(R.id.topbar_right_btn);
		rightButton.setText("线路导航");
		rightButton.setTextColor(this.getResources().getColor(R.color.white));
		rightButton.setVisibility(View.VISIBLE);

		titleView = (TextView) findViewById(R.id.topbar_title_tv);
		titleView.setText(getString(R.string.map_title));

		leftButton = (Button) findViewById(R.id.topbar_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new BaiduMapBackClickListener(BaiduMapViewActivity.this));
		rightButton.setOnClickListener(new MapViewClickListener(BaiduMapViewActivity.this));
		
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(true); // 设置启用内置的缩放控件
		mapController = mapView.getController();
		Intent data = getIntent();
		// Missing extras fall back to 0, which would put a point at latitude 0, longitude 0.
		double lat = data.getDoubleExtra("Lat", 0);
		double lng = data.getDoubleExtra("Lng", 0);
		myLng = data.getDoubleExtra("MyLng", 0);
		myLat = data.getDoubleExtra("MyLat", 0);
	    
		Logger.logVerbose(TAG, TAG + " lat " + lat);
		Logger.logVerbose(TAG, TAG + " lng " + lng);
		Logger.logVerbose(TAG, TAG + " MyLat " + myLat);
		Logger.logVerbose(TAG, TAG + " MyLng " + myLng);
		// Uses the same degree-to-microdegree conversion as startNavi: scale by 1E6, then
		// truncate.
		destPoint = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));

		myPoint = new GeoPoint((int) (myLat * 1E6), (int) (myLng * 1E6));
		mapController.setCenter(destPoint);
		mapController.setZoom(12);
		 Drawable myMarker= getResources().getDrawable(R.drawable.pin_green);
		 Drawable destMarker= getResources().getDrawable(R.drawable.pin_red);
		 
        OverlayItem myItem = new OverlayItem(myPoint,"item1","item1");  
        OverlayItem destItem = new OverlayItem(destPoint,"item2","item2");  
        myItem.setMarker(myMarker);  
        destItem.setMarker(destMarker);  
        // The green pin is the overlay's default marker, but each item sets its own marker: green
        // for the user, red for the destination.
        ItemizedOverlay itemOverlay = new ItemizedOverlay(myMarker,mapView);  
        itemOverlay.addItem(myItem); 
        itemOverlay.addItem(destItem);
        
        // Clearing the overlays first leaves this overlay as the only one; refresh redraws the map
        // so the new markers appear.
        mapView.getOverlays().clear();  
        mapView.getOverlays().add(itemOverlay);  
        itemOverlay.addItem(myItem);
        mapView.refresh();  
        // 移动地图到指定中心  
        mapView.getController().animateTo(destPoint);  

		mapListener = new BaiduMapViewListener(this);
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed before super.onDestroy so its map resources are released while
		// the activity still exists.
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pause and resume are forwarded to the MapView so its rendering stops and restarts with
		// the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
