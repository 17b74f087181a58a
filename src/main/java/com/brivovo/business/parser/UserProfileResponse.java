/*
 * Reads a user's profile from the "data" object into a UserDetail held in the public profile
 * field. The constructor stores the text and calls parseProfile. That method copies each non-null
 * string key and joins the "hobby" array into one comma-separated string. It does not extend
 * BaseResponse.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.UserDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfileResponse
{
	private String json;

	/**
	 * Null when "data" is absent or null, or when the text fails to parse before it is created;
	 * once created, a later failure leaves it partly filled.
	 */
	public UserDetail profile;

	public UserProfileResponse(String json) {
		this.json = json;

		parseProfile();
	}

	private void parseProfile()
	{
		try {
			// Runs once from the constructor, so profile holds its final state when the
			// constructor returns.
			JSONObject jsonRoot = new JSONObject(this.json);
			if (!jsonRoot.isNull("data")) {
				JSONObject jsonTemp = jsonRoot.getJSONObject("data");
				this.profile = new UserDetail();
				if (!jsonTemp.isNull("sex"))
					this.profile.sex = jsonTemp.getString("sex");
				if (!jsonTemp.isNull("birthday"))
					this.profile.birthday = jsonTemp.getString("birthday");
				if (!jsonTemp.isNull("profession"))
					this.profile.profession = jsonTemp.getString("profession");
				if (!jsonTemp.isNull("marriage"))
					this.profile.marriage = jsonTemp.getString("marriage");
				if (!jsonTemp.isNull("education"))
					this.profile.education = jsonTemp.getString("education");
				if (!jsonTemp.isNull("city"))
					this.profile.city = jsonTemp.getString("city");
				if (!jsonTemp.isNull("hobby")) {
					JSONArray jsonHobbies = jsonTemp.getJSONArray("hobby");
					// Joins the hobby array with commas and no trailing separator. separator starts
					// empty so the first item has no leading comma: ["a","b","c"] gives "a,b,c",
					// and an empty array gives "".
					StringBuffer hobbies = new StringBuffer();
					String separator = "";
					for (int i = 0; i < jsonHobbies.length(); i++) {
						hobbies.append(separator);
						hobbies.append(jsonHobbies.getString(i));
						if (separator.length() == 0)
							separator = ",";
					}
					// Assigned only after the whole array is joined, so a failure inside the loop
					// leaves hobby unset.
					this.profile.hobby = hobbies.toString();
				}
				if (!jsonTemp.isNull("signature"))
					this.profile.signature = jsonTemp.getString("signature");
			}
		} catch (JSONException e) {
			// Errors are printed and swallowed; callers see them only as a null or partial
			// profile.
			e.printStackTrace();
		}
	}
}
