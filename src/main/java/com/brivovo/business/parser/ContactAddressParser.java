/*
 * Reads a response whose "data" object holds a "contactAddress" array, and turns each element into
 * an AddressBook entry. Some keys map to fields with other names: contactAddID goes to addressId,
 * addressName to street and zipCode to postcode, and isDefault is read as an int. Each element
 * needs all nine keys, and a missing one throws, ends the loop and keeps only the earlier
 * addresses.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;

import com.brivovo.business.bean.AddressBook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户通讯地址解析器
 */
public final class ContactAddressParser extends BaseResponse {

	private ArrayList addresses = null;
	
	public ContactAddressParser(String json) {
		super(json);
		
		addresses = new ArrayList();
		
		try {
			JSONObject root = new JSONObject(json);
			JSONObject data = root.getJSONObject("data");
			
			if (!root.isNull("data")) {
				JSONArray arr = data.getJSONArray("contactAddress");
				int size = arr.length();
				
				for (int i = 0; i < size; i++) {
					JSONObject obj = arr.getJSONObject(i);
					
					AddressBook address = new AddressBook();
					address.addressId = obj.getString("contactAddID");
					address.contactName = obj.getString("contactName");
					address.contactPhone = obj.getString("contactPhone");
					address.isDefault = obj.getInt("isDefault");
					address.street = obj.getString("addressName");
					address.city = obj.getString("city");
					address.district = obj.getString("district");
					address.province = obj.getString("province");
					address.postcode = obj.getString("zipCode");
					
					addresses.add(address);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The list is created before parsing, so this never returns null.
	 */
	public final ArrayList getAddresses() {
		return addresses;
	}
}
