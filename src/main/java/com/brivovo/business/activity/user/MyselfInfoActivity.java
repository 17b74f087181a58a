/*
 * Profile editing screen for the logged-in user. On create it sends the stored email, the encoded
 * password and the shop id to the userLogin endpoint, and LoadInfoCallback takes the reply.
 * showUserInfo fills the form from a UserDetail. saveUserInfo sends the activity's string fields
 * to myProfileModify, and SaveInfoCallback takes that reply. Both static helpers take the activity
 * explicitly, and both network steps give up with a toast when no network is available.
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivovo.business.bean.UserDetail;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.PasswordEncoder;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyselfInfoActivity extends BaseActivity{
	/**
	 * Set to this in onCreate and used as the Context for network checks, toasts and the loading
	 * indicator.
	 */
	MyselfInfoActivity self;
	private TextView titleText;
	private Button okButton;
	
	EditText nicknameText, jobText, educationText, hobbyText, signatureText, cityText;
	TextView birthdayText;
	RadioButton manRadio, womenRadio, marryNoRadio, marryYesRadio;
	
	/**
	 * saveUserInfo reads these as request values. Every value it passes to URLEncoder.encode must
	 * be non-null, since that call throws NullPointerException on null.
	 */
	String nickname, 
	sex, birthday, city, job, marriage, 
	education, hobby, signature;
	private final String tag=MyselfInfoActivity.class.getSimpleName();
	
	/**
	 * Shown in place of an empty birthday from the server.
	 */
	private final String defaultBirthday = "1991-01-01";

	/**
	 * The nickname comes from the current user, not from the profile. Sex "0" checks the women
	 * button and any other value checks the man button. Marriage "已婚" checks married and anything
	 * else checks unmarried. birthday, sex and marriage must be non-null, since equals is called
	 * on them.
	 */
	static void showUserInfo(MyselfInfoActivity activity, UserDetail profile) {
		activity.nicknameText.setText(AppUtils.currentUser.userNickName);
		activity.cityText.setText(profile.city);
		activity.jobText.setText(profile.profession);
		activity.educationText.setText(profile.education);
		activity.signatureText.setText(profile.signature);
		String birthday = profile.birthday;
		activity.birthdayText.setText(birthday.equals("") ? activity.defaultBirthday : birthday);
		if (profile.sex.equals("0")) {
			activity.womenRadio.setChecked(true);
		} else {
			activity.manRadio.setChecked(true);
		}
		if (profile.marriage.equals("已婚")) {
			activity.marryYesRadio.setChecked(true);
		} else {
			activity.marryNoRadio.setChecked(true);
		}
		activity.hobbyText.setText(profile.hobby);
	}

	static void saveUserInfo(MyselfInfoActivity activity) {
		if(!NetworkUtils.isNetworkAvailable(activity.self)){
			AppUtils.showShortToast(activity.self, activity.getResources().getString(R.string.no_network));
		}else{
			AppUtils.displayLoading(activity.self);
			try {
				// Nickname, city, profession, education, hobby and signature are URL-encoded as
				// UTF-8 because they may contain spaces or non-ASCII text; for example "New York"
				// becomes "New+York". Sex, birthday and marriage go in unencoded.
				String url = UrlBuilder.buildUrl("myProfileModify", "uid", AppUtils.currentUser.userId,
						"nickname", URLEncoder.encode(activity.nickname, "UTF-8"), "sex", activity.sex,
						"birthday", activity.birthday, "city", URLEncoder.encode(activity.city, "UTF-8"),
						"profession", URLEncoder.encode(activity.job, "UTF-8"), "marriage", activity.marriage,
						"education", URLEncoder.encode(activity.education, "UTF-8"),
						"hobby", URLEncoder.encode(activity.hobby, "UTF-8"),
						"signature", URLEncoder.encode(activity.signature, "UTF-8"));
				new HttpRequest().execute(url, new SaveInfoCallback(activity));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myself_info);
		self = this;
		titleText= (TextView) findViewById(R.id.topbar_title_tv);
		nicknameText= (EditText) findViewById(R.id.myself_info_nickname);
		cityText = (EditText) findViewById(R.id.myself_info_city);
		jobText = (EditText) findViewById(R.id.myself_info_job);
		educationText = (EditText) findViewById(R.id.myself_info_edu);
		signatureText = (EditText) findViewById(R.id.myself_info_signature);
		hobbyText = (EditText) findViewById(R.id.myself_info_like);
		birthdayText= (TextView) findViewById(R.id.myself_info_birthday);
		okButton= (Button) findViewById(R.id.myself_info_ok);
		manRadio= (RadioButton) findViewById(R.id.myself_info_man);
		womenRadio= (RadioButton) findViewById(R.id.myself_info_women);
		marryYesRadio= (RadioButton) findViewById(R.id.myself_info_marry_yes);
		marryNoRadio= (RadioButton) findViewById(R.id.myself_info_marry_no);
		
		titleText.setText(getString(R.string.myself_info_title));

		leftButton= (Button) findViewById(R.id.topbar_left_btn);
		
		leftButton.setVisibility(View.VISIBLE);
		
		// Needs a logged-in user. Its stored email and password become the parameters of the
		// profile request below.
		String email=AppUtils.currentUser.userEmail;
		String password=AppUtils.currentUser.userPassword;
		if(!NetworkUtils.isNetworkAvailable(self)){
			AppUtils.showShortToast(self, getResources().getString(R.string.no_network));
		}else{
			AppUtils.displayLoading(self);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", email));
			params.add(new BasicNameValuePair("password", PasswordEncoder.encode(password)));
			params.add(new BasicNameValuePair("shopid", AppConfig.shopId));
			String url = AppConfig.baseUrl + "userLogin";
			// This overload takes the parameter list separately from the URL, and LoadInfoCallback
			// receives the reply.
			new HttpRequest().execute(url, params, new LoadInfoCallback(MyselfInfoActivity.this));
		}
			
		leftButton.setOnClickListener(new CloseMyselfInfoClickListener(MyselfInfoActivity.this));
		birthdayText.setOnClickListener(new BirthdayClickListener(MyselfInfoActivity.this));
		okButton.setOnClickListener(new SaveMyselfInfoClickListener(MyselfInfoActivity.this));
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen and consumes the event.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
