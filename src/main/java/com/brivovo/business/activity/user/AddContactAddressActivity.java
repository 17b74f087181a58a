/*
 * Collects a new contact address, checks the form when the confirm button is pressed, and sends
 * every field through a url built by UrlBuilder. AddressSaveCallback handles the reply. onCreate
 * uses RegionDatabase to preload the provinces, the cities of the first province and the districts
 * of the first city into spinner adapters. The chosen region text must have the form
 * province--city--district. A launch flag set through newIntent forces the new address to be the
 * default.
 */
package com.brivovo.business.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivovo.business.adapter.StringSpinnerAdapter;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.bean.AddressInfo;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.region.RegionDatabase;
import com.brivovo.gongyifang.R;

import java.net.URLEncoder;
import java.util.List;

public class AddContactAddressActivity extends Activity implements View.OnClickListener
{
  /**
   * Static and set in onCreate, so it points at the most recently created instance. The toasts and
   * the loading display use it as their Context.
   */
  static AddContactAddressActivity activity;
  private static String KEY_FIRST_ADD = "KEY_ADD_CONTACT_IS_FIRSTADD";
  private Button leftButton;
  private EditText streetEdit;
  private Button rightButton;
  private EditText contactNameEdit;
  private EditText zipCodeEdit;
  private EditText phoneEdit;
  private CheckBox defaultCheckBox;
  private TextView titleView;
  TextView cityView;
  RegionDatabase regionProvider;
  List provinces;
  List cities;
  List districts;
  private String[] provinceNames;
  String[] cityNames;
  String[] districtNames;
  StringSpinnerAdapter provinceAdapter;
  StringSpinnerAdapter cityAdapter;
  StringSpinnerAdapter districtAdapter;
  String regionText;
  private boolean firstAdd = false;

  /**
   * Launch the screen through this method. Passing true makes onCreate check the default box and
   * lock it.
   */
  public static Intent newIntent(Context context, boolean followFirstAdd) {
    Intent result = new Intent(context, AddContactAddressActivity.class);
    result.putExtra(KEY_FIRST_ADD, followFirstAdd);
    return result;
  }

  /**
   * Copies each AddressInfo name field in list order, so items named A and B give {"A","B"}. A
   * null or empty list returns null, not an empty array.
   */
  static String[] toNameArray(List addrs) {
    if ( (addrs == null) || (addrs.size() == 0) )
      return null;
    String[] result = new String[addrs.size()];
    for (int ndx = 0; ndx < addrs.size(); ++ndx) {
      AddressInfo info = (AddressInfo)addrs.get(ndx);
      result[ndx] = info.name;
    }
    return result;
  }

  public void onClick(View v)
  {
    // Only the confirm button is handled. The checks run in order (name, phone present, phone
    // format, region, street), and the first one that fails shows its own toast and stops the
    // save.
    if (v.getId() == R.id.topbar_right_btn)
      if (this.contactNameEdit.getText().toString().trim().equals("")) {
        AppUtils.showShortToast(activity, "请输入收货人姓名");
      } else if (this.phoneEdit.getText().toString().trim().equals("")) {
        AppUtils.showShortToast(activity, "请输入手机号码");
      } else if (!AppUtils.isValidPhone(this.phoneEdit.getText().toString().trim()))
        AppUtils.showShortToast(activity, "手机号码格式不正确");
      else if (this.cityView.getText().toString().trim().equals(""))
        AppUtils.showShortToast(activity, "请选择所在地区");
      else if (this.streetEdit.getText().toString().trim().equals("")) {
        AppUtils.showShortToast(activity, "请输入详细地址");
      } else {
        AppUtils.displayLoading(activity);
    	  // Precondition: regionText holds at least three parts joined by "--". For example,
    	  // "P--C--D" gives province P, city C and district D. With fewer parts, parts[2] throws
    	  // ArrayIndexOutOfBoundsException.
    	  String[] parts = regionText.split("--");
    	  // The street here and the contact name below use the one-argument URLEncoder.encode,
    	  // which encodes with the platform default charset, so a space becomes + and non-ASCII
    	  // text becomes percent escapes.
    	  String enc = URLEncoder.encode(streetEdit.getText().toString().trim());
        String url = UrlBuilder.buildUrl("Ecom_addContactAddress", "uid", 
          AppUtils.currentUser.userId, "contactName", 
          URLEncoder.encode(this.contactNameEdit.getText().toString().trim()), 
          "contactPhone", 
          this.phoneEdit.getText().toString().trim(), "isDefault", 
          (this.defaultCheckBox.isChecked()) ? "1" : "0", "addressName", 
          enc, "zipCode", this.zipCodeEdit.getText().toString(), 
          "province", parts[0], "city", parts[1], "district", parts[2]);

        // The reply arrives asynchronously and goes to AddressSaveCallback, which is given this
        // activity.
        new HttpRequest().execute(url, new  AddressSaveCallback(this));
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_contacts_address);
    activity = this;
    this.regionProvider = new RegionDatabase(this);
    this.leftButton = ((Button)findViewById(R.id.topbar_left_btn));
    this.titleView = ((TextView)findViewById(R.id.topbar_title_tv));
    this.leftButton.setVisibility(View.VISIBLE);

    this.cityView = ((TextView)findViewById(R.id.add_address_city));
    this.streetEdit = ((EditText)findViewById(R.id.add_address_street));
    this.zipCodeEdit = ((EditText)findViewById(R.id.add_address_mail_code));
    this.contactNameEdit = ((EditText)findViewById(R.id.add_address_person));
    this.phoneEdit = ((EditText)findViewById(R.id.add_address_phone));
    this.defaultCheckBox = ((CheckBox)findViewById(R.id.add_address_default_address));

    this.titleView.setText(getResources().getString(R.string.add_contact_title));
    this.rightButton = ((Button)findViewById(R.id.topbar_right_btn));
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setText("确认添加");
    this.rightButton.setOnClickListener(this);

    this.firstAdd = getIntent().getBooleanExtra(KEY_FIRST_ADD, false);
    if (this.firstAdd) {
      this.defaultCheckBox.setChecked(true);
      this.defaultCheckBox.setEnabled(false);
    } else {
      this.defaultCheckBox.setChecked(false);
      this.defaultCheckBox.setEnabled(true);
    }
    // The database must hold at least one province, and that province at least one city. Otherwise
    // get(0) throws on an empty list and toNameArray passes null to the adapter.
    this.provinces = this.regionProvider.getProvinces();
    this.provinceNames = toNameArray(this.provinces);
    this.provinceAdapter = new StringSpinnerAdapter(activity, this.provinceNames);

    this.cities = this.regionProvider.getCities( ((AddressInfo)this.provinces.get(0)).id );
    this.cityNames = toNameArray(this.cities);
    this.cityAdapter = new StringSpinnerAdapter(activity, this.cityNames);
    
    this.districts = this.regionProvider.getZones( ((AddressInfo)this.cities.get(0)).id );
    this.districtNames = toNameArray(this.districts);
    this.districtAdapter = new StringSpinnerAdapter(activity, this.districtNames);
    this.leftButton.setOnClickListener(new AddressCloseListener(this));
    // Region selection is handed to RegionPickerClickListener on the city view.
    this.cityView.setOnClickListener(new RegionPickerClickListener(this));
  }
}
