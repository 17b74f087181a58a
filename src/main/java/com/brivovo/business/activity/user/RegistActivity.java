/*
 * Registration screen with email and password fields, a submit button, an agreement link and a
 * back button, each handled by a listener that receives this activity. handleRegisterResponse
 * takes the raw server reply. On success it creates a new current user, fills it from userEmail,
 * userPassword and the reply's data object, and shows an activation dialog that leads to phone
 * binding or to login. Any other reply shows the server's message, and a null reply shows a
 * generic failure toast.
 */
package com.brivovo.business.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.business.bean.User;
import com.brivovo.business.dialog.ActivateDialog;
import com.brivovo.business.dialog.DialogFactoryImpl;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.BaseActivity;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.region.AppDatabaseHelper;
import com.brivovo.gongyifang.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {
    private TextView titleText = null;
    private Button registButton = null;
    private TextView protocolText = null;
    EditText emailText = null;
    EditText passwordText = null;
    /**
     * handleRegisterResponse copies these into the new current user, so they must already hold the
     * submitted values when it runs.
     */
    String userEmail, userPassword;




    private final String tag = RegistActivity.class.getSimpleName();
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist);

        titleText = (TextView) this.findViewById(R.id.topbar_title_tv);
        titleText.setText(getString(R.string.regist_title));
        leftButton = (Button) this.findViewById(R.id.topbar_left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new RegistCloseListener(RegistActivity.this));
        emailText = (EditText) this.findViewById(R.id.regist_email);
        passwordText = (EditText) this.findViewById(R.id.regist_password);
        registButton = (Button) this.findViewById(R.id.regist_regist);
        protocolText = (TextView)this.findViewById(R.id.regist_protocol_tv);

        registButton.setOnClickListener(new RegistSubmitListener(RegistActivity.this));
        protocolText.setOnClickListener(new AgreementClickListener(RegistActivity.this));

    }
    
    

	/**
	 * Success is found by a plain substring match on the raw text: {"code":100,...} matches, while
	 * {"code": 100} with a space does not and falls to the error branch.
	 */
	public final void handleRegisterResponse(String retValue) {
		Logger.logVerbose(tag, retValue);
		if(retValue != null){
			if(retValue.contains("\"code\":100")) {
                AppUtils.currentUser = new User();
                AppUtils.currentUser.userEmail = userEmail;
                AppUtils.currentUser.userPassword = userPassword;
                try {
                    JSONObject obj = new JSONObject(retValue);
                    if (!obj.isNull("data")) {
                        JSONObject data = obj.getJSONObject("data");
                        if (!data.isNull("uid")) {
                            // uid is read as an int and stored as text; for example 42 becomes
                            // "42".
                            AppUtils.currentUser.userId = String.valueOf(data.getInt("uid"));
                        }
                        if (!data.isNull("integralCount")) {
                            AppUtils.currentUser.integral = data.getInt("integralCount");
                        }

                        // Runs only when the reply has a data object, and passes the new id with
                        // null to updateUserExtraInfo.
                        AppDatabaseHelper dbHelper = new AppDatabaseHelper(RegistActivity.this);
                        dbHelper.updateUserExtraInfo(AppUtils.currentUser.userId, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The message uses the trimmed text of the email field rather than the userEmail
                // field.
                String activationMsg = "您的账号" + emailText.getText().toString().trim() + "已成功注册，激活并绑定手机号可以享受账号保护、积分返点、商家优惠等服务。您是否立即激活？";
                DialogFactoryImpl factory = new DialogFactoryImpl();
                // The two callbacks are the dialog's outcomes, passed in this order: go to phone
                // binding, or finish toward login.
                factory.createDialogByType(ActivateDialog.TAG,
                        RegistActivity.this, activationMsg,
                        new BindPhoneNavigateCallback(RegistActivity.this),
                        new LoginFinishCallback(RegistActivity.this)).show();
            }else{
                try {
                JSONObject retJson = new JSONObject(retValue);
                    // A failure reply with no message field shows nothing to the user.
                    if (!retJson.isNull("message")) {
                        AppUtils.showShortToast(RegistActivity.this, retJson.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // A null reply gets a fixed failure toast because there is no server message to show.
            AppUtils.showShortToast(RegistActivity.this, "注册失败");
        }
	}
}
