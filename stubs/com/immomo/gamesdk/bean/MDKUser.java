/* Stand-in for the Momo game SDK (not served): a user, read from stubs/momo-service.json. */
package com.immomo.gamesdk.bean;

import org.json.JSONObject;

public class MDKUser {

	private final String userId, name, sexType, city, photo;
	private final int age;

	public MDKUser(JSONObject user) {
		userId = user.optString("id");
		name = user.optString("name");
		age = user.optInt("age");
		sexType = user.optString("sex");
		city = user.optString("city");
		photo = user.optString("photo");
	}

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public int getAge() {
		return age;
	}

	public String getSexType() {
		return sexType;
	}

	public String getCity() {
		return city;
	}

	public String getPhoto() {
		return photo;
	}
}
