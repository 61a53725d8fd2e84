/*
 * Connects the MDK game SDK to the Unity bridge. onCreate registers the app and installs the
 * activity, logout and switch-account listeners. Each overridden hook, reached through SDKModule,
 * starts one SDK call. Results arrive in the callback fields, which turn them into JSON and send
 * them back through SDKModule.SendMessage under handler names such as OnLogin, OnPay, OnGetInfo
 * plus a user ID, and OnGetFriends. The persional field keeps the last logged-in profile, and
 * SendData reads it to build a fallback role name.
 */
package com.plugin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.immomo.gamesdk.api.MDKActivityCallback;
import com.immomo.gamesdk.api.MDKInfo;
import com.immomo.gamesdk.api.MDKLaunch;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.api.MDKOperate;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.bean.MDKUser;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;
import com.immomo.gamesdk.manager.MsgManager;
import com.immomo.gamesdk.trade.MDKTrade;
import com.immomo.gamesdk.trade.MDKTradeType;
import com.immomo.gamesdk.trade.TradeIntentCallBack;
import com.immomo.gamesdk.util.MDKAuthType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	static final String SCHEME = "com.pelrotia.game.dgty";
	static final String APPID = "YOUR_MOMO_APP_ID";
	static final int REQUEST_SHARE_UI = 2002;
	static final String REDIRECT_URI = "http://www.immomo.com";
	/**
	 * Asset file whose text is appended to the login token; a missing asset adds nothing, because
	 * ReadText returns an empty string on failure.
	 */
	static final String MARKET_FILE = "momo_market_info.txt";


	/**
	 * One shared instance serves both the user-info and the friend-list queries.
	 */
	MDKInfo defaultMDKInfo = new MDKInfo();
	MDKOperate defaultMDKOperate = new MDKOperate();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The listener fields below are initialised when the object is constructed, so they are
		// already non-null when these setters run.
		MDKMomo.defaultMDKMomo().registerWithAppinfo(APPID, REDIRECT_URI, SCHEME, this);

		MDKMomo.defaultMDKMomo().setGameMainActivity(this);
		MDKMomo.defaultMDKMomo().setActivityCallback(activityCallback);
		MDKMomo.defaultMDKMomo().setLogoutListener(logoutCallBack);
		MDKMomo.defaultMDKMomo().setSwitchAccountListener(switchCallBack);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Tells the SDK the app is in the foreground again; it pairs with appBecomeBackgroud in
		// onStop.
		MDKMomo.defaultMDKMomo().appBecomeActive();
	}

	// App进入后台操作
	@Override
	protected void onStop() {
		super.onStop();
		MDKMomo.defaultMDKMomo().appBecomeBackgroud(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MsgManager.getDefaultMsgManager(this).onConfigrationChange();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void Login(JSONObject data) {
		MDKMomo.defaultMDKMomo().login(this, loginCallBack);
	}

	@Override
	public void CheckLogin(JSONObject data) {
		// Runs the same interactive login as Login, so both reply through OnLogin.
		MDKMomo.defaultMDKMomo().login(this, loginCallBack);
	}

	@Override
	public void Logout() {
		MDKMomo.defaultMDKMomo().logout(this);
	}

	/**
	 * A missing productNumber or orderSerial throws JSONException to the caller before any SDK
	 * call; an MDKException from gotoPay is turned into OnPay with state false through the same
	 * callback the SDK would use.
	 */
	@Override
	public void Pay(JSONObject data) throws JSONException {
		try {
			String productNumber = data.getString("productNumber");
			String orderSerial = data.getString("orderSerial");
			MDKTrade.getInstance().gotoPay(productNumber, orderSerial, MDKTradeType.COMMTRADE, payCallBack, this);
		} catch (MDKException e) {
			e.printStackTrace();
			payCallBack.doFail(0, "", null);
		}
	}

	/**
	 * 查询指定用户信息，结果以 "OnGetInfo" + userID 发送
	 * 
	 * @param data
	 * @throws JSONException
	 */
	@Override
	public void GetInfo(JSONObject data) throws JSONException {
		// A new callback for each request keeps this userID, so each reply is routed under its own
		// handler; for example, userID 42 replies as OnGetInfo42.
		String userID = data.getString("userID");
		UserInfoCallBack userInfoCallBack = new UserInfoCallBack(userID);
		try {
			defaultMDKInfo.getUserInfo(this, userInfoCallBack, userID);
		} catch (MDKException e) {
			e.printStackTrace();
			userInfoCallBack.doFailure(e, 0);
		}
	}

	@Override
	public void GetFriends() {
		try {
			// An MDKException thrown at once goes to the callback's failure path, so the caller
			// still receives OnGetFriends with state false and an empty list.
			defaultMDKInfo.getFriendList(this, friendListCallBack, MDKAuthType.All);
		} catch (MDKException e) {
			e.printStackTrace();
			friendListCallBack.doFailure(e, 0);
		}
	}

	@Override
	public void ShowUserCenter() {

		// 拉起陌陌的个人中心页面
		Intent intent = new MDKLaunch().getPersionalCenterActivityIntet(this);
		startActivity(intent);

	}

	@Override
	public void ShowShareUI(JSONObject data) throws JSONException {
	}

	void ShareToFriend(JSONObject data) throws JSONException {
	}

	@Override
	public void Share(JSONObject data) throws JSONException {
	}

	/**
	 * Success, failure and cancel each end in one OnPay message that carries only a boolean state;
	 * the error code and the intent are not forwarded.
	 */
	private TradeIntentCallBack payCallBack = new TradeIntentCallBack() {

		@Override
		public void doSuccess(int result, Intent intent, Context context) {
			completePay(true);
		}

		@Override
		public void doFail(int errorCode, String message, Context context) {
			completePay(false);
			System.out.println("Pay Failed : " + message);
		}

		@Override
		public void doCancel(Context context) {
			completePay(false);
		}

		private void completePay(boolean state) {
			try {
				JSONObject json = new JSONObject();
				json.put("state", state);
				SDKModule.SendMessage("OnPay", json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * 登录回调，成功时发送用户ID和登录令牌
	 */
	private HttpCallBack<MDKPersional> loginCallBack = new HttpCallBack<MDKPersional>() {

		@Override
		public void doSucess(MDKPersional response, String... results) {
			// The SDK's first extra result is taken as the login code.
			String loginCode = results[0];
			String userID = response.getUserId();
			// The token is userID:loginCode:assetText; for example, user 123, code abc and asset
			// text x give 123:abc:x, and with no asset the token ends in a trailing colon.
			String token = userID + ":" + loginCode + ":" + Tools.ReadText(MARKET_FILE);

			completeLogin(true, userID, token);
			// The profile is stored after OnLogin is sent; SendData reads it for the role-name
			// fallback.
			persional = response;
		}

		@Override
		public void doFailure(Exception error, int errorCode) {
			// Failure and cancel report empty userID and token strings.
			completeLogin(false, "", "");
			System.out.println("Login Failed : " + error.getMessage());
		}

		@Override
		public void doCancel() {
			completeLogin(false, "", "");
		}

		private void completeLogin(boolean state, String userID, String token) {
			try {
				JSONObject json = new JSONObject();
				json.put("state", state);
				json.put("userID", userID);
				json.put("token", token);
				SDKModule.SendMessage("OnLogin", json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * 切换账号回调
	 */
	private HttpCallBack<MDKPersional> switchCallBack = new HttpCallBack<MDKPersional>() {

		@Override
		public void doSucess(MDKPersional response, String... results) {
			SDKModule.SendMessage("OnSwitch", new JSONObject());

			// OnSwitch goes out first, then the login success path runs again. The script side
			// therefore sees OnSwitch followed by OnLogin, and persional is replaced by the new
			// account.
			loginCallBack.doSucess(response, results);
		}

		// A failed or cancelled switch sends no message.
		@Override
		public void doFailure(Exception error, int errorCode) {
		}

		@Override
		public void doCancel() {
		}

	};

	/**
	 * 注销回调
	 */
	private HttpCallBack<Object> logoutCallBack = new HttpCallBack<Object>() {

		@Override
		public void doSucess(Object response, String... results) {

			// Only success is reported, and the payload holds nothing but the handler field that
			// SendMessage adds.
			SDKModule.SendMessage("OnLogout", new JSONObject());

		}

		@Override
		public void doFailure(Exception error, int errorCode) {
		}

		@Override
		public void doCancel() {
		}

	};

	/**
	 * id 为 resource 时通知资源加载完成，其它（非 server）提交角色数据
	 */
	@Override
	public void SendData(JSONObject data) throws JSONException {
		String type = data.getString("id");
		// An id of server is accepted and ignored.
		if (type.equals("server")) {

		} else if (type.equals("resource")) {
			MDKMomo.defaultMDKMomo().resourceLoaded();
		} else {
			JSONObject json = new JSONObject();
			// A missing userID, username, userLevel, serverID, serverName, currency or unionName
			// key throws JSONException out through SDKModule.SendData, and nothing is submitted;
			// gameName is read only when username is empty.
			json.put("_id", data.getString("id"));
			json.put("roleId", data.getString("userID"));

			String roleName = data.getString("username");
			// An empty username falls back to gameName followed by the Momo account name, or
			// gameName alone before any login.
			if (roleName.equals("")) {
				roleName = data.getString("gameName") + (persional != null ? persional.getName() : "");
			}
			json.put("roleName", roleName);

			json.put("roleLevel", data.getInt("userLevel"));
			json.put("zoneId", data.getInt("serverID"));
			json.put("zoneName", data.getString("serverName"));
			json.put("balance", data.getInt("currency"));

			String partyName = data.getString("unionName");
			if (partyName.equals("")) {
				partyName = "\u93c3\u72b2\u5e9c\u5a32\ufffd";
			}
			json.put("partyName", partyName);

			System.out.println("SendData : " + json.toString());

			// The whole role object is submitted as one JSON string.
			MDKMomo.defaultMDKMomo().submitPlayerDataWithDic(json.toString());
		}
	}

	@Override
	public void HandleReceive(Context context, Intent intent) {
		String packageName = context.getPackageName();
		String action = intent.getAction();
		// replace removes every occurrence of the package name plus a dot, not just a prefix; for
		// example, package p turns action p.com.immomo.com.LOGOUT into com.immomo.com.LOGOUT.
		String name = action.replace(packageName + ".", "");
		// Any action other than logout is sent as Receive with an empty payload, including the
		// token and bind-success branches.
		String messageName = "Receive";

		JSONObject json = new JSONObject();

		if (name.equals("com.immomo.com.TOKEN")) {

		} else if (name.equals("com.immomo.com.LOGOUT")) {
			messageName = "OnLogout";

		} else if (name.equals("com.immomo.com.bind.SUCCESS")) {

		}

		SDKModule.SendMessage(messageName, json);
	}

	/**
	 * Failure and cancel still send a message with state false and no profile fields, because
	 * MDKUserToJSON returns an empty object for null.
	 */
	private class UserInfoCallBack implements HttpCallBack<MDKUser> {
		private String userID;

		public UserInfoCallBack(String userID) {
			this.userID = userID;
		}

		@Override
		public void doSucess(MDKUser userInfo, String... results) {
			completeUserInfo(true, userInfo);
		}

		@Override
		public void doFailure(Exception error, int errorCode) {
			completeUserInfo(false, null);
		}

		@Override
		public void doCancel() {
			completeUserInfo(false, null);
		}

		private void completeUserInfo(boolean state, MDKUser userInfo) {
			try {
				JSONObject json = MDKUserToJSON(userInfo);
				json.put("state", state);
				SDKModule.SendMessage("OnGetInfo" + userID, json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns an empty object for null. The name fills both name and displayName, and the single
	 * photo URL fills head and both one-element photo arrays. Any sex type other than F maps to
	 * Man. A JSONException partway through still returns the partly filled object.
	 */
	private JSONObject MDKUserToJSON(MDKUser userInfo) {
		JSONObject json = new JSONObject();
		try {
			if (userInfo != null) {
				json.put("id", userInfo.getUserId());
				json.put("name", userInfo.getName());
				json.put("displayName", userInfo.getName());
				json.put("age", userInfo.getAge());
				json.put("sex", "F".equals(userInfo.getSexType().toString()) ? "Female" : "Man");

				String city = userInfo.getCity().toString().replaceAll("\u93c8\ue046\u7161", "");

				json.put("city", city);
				json.put("head", userInfo.getPhoto());

				json.put("smallPhotos", new JSONArray(Arrays.asList(new String[] { userInfo.getPhoto() })));
				json.put("largePhotos", new JSONArray(Arrays.asList(new String[] { userInfo.getPhoto() })));

				System.out.println("Java json : " + json.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Failure and cancel pass an empty list, so the loop still yields friends as an empty array
	 * alongside state false.
	 */
	private HttpCallBack<List<MDKUser>> friendListCallBack = new HttpCallBack<List<MDKUser>>() {

		@Override
		public void doSucess(List<MDKUser> list, String... results) {
			completeFriendList(true, list);
		}

		@Override
		public void doFailure(Exception error, int errorCode) {
			completeFriendList(false, new ArrayList<MDKUser>());
		}

		@Override
		public void doCancel() {
			completeFriendList(false, new ArrayList<MDKUser>());
		}

		private void completeFriendList(boolean state, List<MDKUser> friendList) {
			try {
				JSONObject json = new JSONObject();
				json.put("state", state);

				JSONArray friends = new JSONArray();
				for (int i = 0; i < friendList.size(); ++i) {
					friends.put(MDKUserToJSON(friendList.get(i)));
				}
				json.put("friends", friends);

				SDKModule.SendMessage("OnGetFriends", json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Null until the first successful login or switch; only loginCallBack writes it.
	 */
	MDKPersional persional;

	/**
	 * 陌陌客户端切换时的 Activity 生命周期回调
	 */
	private MDKActivityCallback activityCallback = new MDKActivityCallback() {

		@Override
		public void onStart() {
			// These callbacks replay lifecycle events that the SDK reports onto this activity;
			// stop, pause and destroy are ignored.
			MainActivity.this.onStart();
		}

		@Override
		public void onRestart() {
			// This also reaches appBecomeActive through MainActivity.onRestart.
			MainActivity.this.onRestart();
			// Forces a focus-gained event when the window has no focus after an SDK-driven
			// restart.
			if (!hasWindowFocus()) {
				onWindowFocusChanged(true);
			}

		}

		@Override
		public void onStop() {

		}

		@Override
		public void onPause() {

		}

		@Override
		public void onResume() {
			MainActivity.this.onResume();
		}

		@Override
		public void onDestroy() {

		}

	};

}
