/* Stand-in for the Momo game SDK (not served): user info and friends, from stubs/momo-service.json. */
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.bean.MDKUser;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;
import com.immomo.gamesdk.util.MDKAuthType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDKInfo {

	public void getUserInfo(Activity activity, HttpCallBack<MDKUser> callback, String userId) throws MDKException {
		MDKMomo.defaultMDKMomo().checkSession();
		JSONObject user = MDKMomo.user(MDKMomo.service(), userId);
		if (user == null) {
			callback.doFailure(new MDKException("unknown user " + userId), 0);
		} else {
			callback.doSucess(new MDKUser(user));
		}
	}

	public void getFriendList(Activity activity, HttpCallBack<List<MDKUser>> callback, MDKAuthType type)
			throws MDKException {
		String account = MDKMomo.defaultMDKMomo().checkSession().getUserId();
		JSONObject service = MDKMomo.service();
		JSONArray ids = MDKMomo.user(service, account).optJSONArray("friends");
		List<MDKUser> friends = new ArrayList<MDKUser>();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			JSONObject friend = MDKMomo.user(service, ids.optString(i));
			if (friend != null) {
				friends.add(new MDKUser(friend));
			}
		}
		callback.doSucess(friends);
	}
}
