/*
 * Stand-in for the Momo game SDK (com.immomo.gamesdk, not served): its entry point. It keeps what
 * the game registers and answers sign-in from its data file, stubs/momo-service.json (the system
 * property momo.service names another), read at each call. No network.
 */
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.util.Log;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDKMomo {

	static final String TAG = "MDK";
	private static final MDKMomo DEFAULT = new MDKMomo();

	/** The WeChat entry activity's answer: "errCode  code". */
	public String result;

	public String appId, redirectUri, scheme;
	public Activity appActivity, gameMainActivity;
	public MDKActivityCallback activityCallback;
	public HttpCallBack<Object> logoutListener;
	public HttpCallBack<MDKPersional> switchAccountListener;

	private MDKPersional session;

	public static MDKMomo defaultMDKMomo() {
		return DEFAULT;
	}

	public void registerWithAppinfo(String appId, String redirectUri, String scheme, Activity activity) {
		this.appId = appId;
		this.redirectUri = redirectUri;
		this.scheme = scheme;
		this.appActivity = activity;
	}

	public void setGameMainActivity(Activity activity) {
		gameMainActivity = activity;
	}

	public void setActivityCallback(MDKActivityCallback callback) {
		activityCallback = callback;
	}

	public void setLogoutListener(HttpCallBack<Object> listener) {
		logoutListener = listener;
	}

	public void setSwitchAccountListener(HttpCallBack<MDKPersional> listener) {
		switchAccountListener = listener;
	}

	public void appBecomeActive() {
		Log.i(TAG, "appBecomeActive");
	}

	public void appBecomeBackgroud(Activity activity) {
		Log.i(TAG, "appBecomeBackgroud " + activity.getLocalClassName());
	}

	public void resourceLoaded() {
		Log.i(TAG, "resourceLoaded");
	}

	public void submitPlayerDataWithDic(String json) {
		Log.i(TAG, "submitPlayerDataWithDic " + json);
	}

	/** Signs in the account that the data file names, with a new login code each time. */
	public void login(Activity activity, HttpCallBack<MDKPersional> callback) {
		JSONObject service = service();
		String account = service.optString("account");
		if (account.isEmpty()) {
			callback.doCancel();
			return;
		}
		JSONObject user = user(service, account);
		if (user == null) {
			callback.doFailure(new MDKException("unknown account " + account), 0);
			return;
		}
		session = new MDKPersional(user);
		callback.doSucess(session, UUID.randomUUID().toString());
	}

	public void logout(Activity activity) {
		session = null;
		if (logoutListener != null) {
			logoutListener.doSucess(null);
		}
	}

	public String getWechat() {
		return service().optString("wechatAppId");
	}

	/** The signed-in account; the calls that need one throw while no session is open. */
	public MDKPersional checkSession() throws MDKException {
		if (session == null) {
			throw new MDKException("no session: login first");
		}
		return session;
	}

	static JSONObject service() {
		String path = System.getProperty("momo.service", "stubs/momo-service.json");
		try {
			return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("Momo service data " + path, e);
		}
	}

	static JSONObject user(JSONObject service, String id) {
		JSONArray users = service.optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++) {
			if (id.equals(users.optJSONObject(i).optString("id"))) {
				return users.optJSONObject(i);
			}
		}
		return null;
	}
}
