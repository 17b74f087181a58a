/*
 * Parses a QR-code response into a QrCodeInfo with a title and image URL, and also reads the
 * message and code into private fields.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.QrCodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class QrCodeParser extends BaseResponse {
	private QrCodeInfo qrCode;
	private String resultMessage = "";
	private int resultCode = 0;
	
	public QrCodeParser(String json) {
		super(json);
		
		if(json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				// qrCode is created only after the text parses as JSON, so null or malformed input
				// leaves getQrCode returning null, and a missing "data" gives an empty QrCodeInfo.
				qrCode = new QrCodeInfo();
				if (!jsonObject.isNull("message")) {
					resultMessage = jsonObject.getString("message");
				}
				if (!jsonObject.isNull("code")) {
					resultCode = jsonObject.getInt("code");
				}				
				if (!jsonObject.isNull("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					
					if (!data.isNull("title")) {
						qrCode.title = data.getString("title");
					}
					if (!data.isNull("qrcpic")) {
						qrCode.imgUrl = data.getString("qrcpic");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}			
	}
	
	public final QrCodeInfo getQrCode(){
			return qrCode;
	}
}
