/*
 * Static bridge between Unity scripts and the active BaseActivity. Each entry point parses its
 * JSON string argument and forwards it to the matching activity hook. Replies go back through
 * SendMessage, which tags the payload with a handler name and delivers it to the script object and
 * method recorded by Init. Create must run before any other call, since every forwarder
 * dereferences baseActivity. moduleName and functionName stay null until Init runs.
 */
package com.plugin.sdk;

import android.content.Context;
import android.content.Intent;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKModule {

	public static BaseActivity baseActivity;
	private static String moduleName;
	private static String functionName;	
	static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
	
	public static void Create() {		
		// The cast requires the current Unity activity to be a BaseActivity.
		baseActivity = (BaseActivity) UnityPlayer.currentActivity;
		
		// The third argument, false, turns off Bugly debug mode.
		CrashReport.initCrashReport(baseActivity.getApplicationContext(), BUGLY_ID, false);
	}
	
	public static void Init(String json) throws JSONException {
		JSONObject data = new JSONObject(json);
		moduleName = data.getString("moduleName");
		functionName = data.getString("functionName");	
		
		JSONObject info = new JSONObject();
		info.put("deviceId", Tools.GetIMEI());
		info.put("userAgent", Tools.GetUserAgentString());
		
		// The hook receives info before OnInit is sent, so any fields it adds go out in the same
		// message.
		baseActivity.Init(info);
		SendMessage("OnInit", info);		
	}

	public static void Login(String json) throws JSONException {
		JSONObject data = new JSONObject(json);
		baseActivity.Login(data);		
	}

	public static void CheckLogin(String json) throws JSONException {
		JSONObject data = new JSONObject(json);		
		baseActivity.CheckLogin(data);		
	}

	public static void Logout() {
		baseActivity.Logout();		
	}

	public static void Exit() throws JSONException {
		baseActivity.Exit();		
	}

	public static void Quit() {		
		baseActivity.Quit();		
	}

	public static void Pay(String json) throws JSONException {
		JSONObject data = new JSONObject(json);		
		baseActivity.Pay(data);		
	}

	public static void GetInfo(String json) throws JSONException {
		JSONObject data = new JSONObject(json);		
		baseActivity.GetInfo(data);
	}
	
	public static void GetFriends() {
		baseActivity.GetFriends();		
	}
	
	public static void ShowUserCenter() {
		baseActivity.ShowUserCenter();		
	}        

	public static void ShowShareUI(String json) throws JSONException {
		JSONObject data = new JSONObject(json);		
		baseActivity.ShowShareUI(data);		
	}

	public static void Share(String json) throws JSONException {
		JSONObject data = new JSONObject(json);		
		baseActivity.Share(data);	
	}
	
	public static void SendData(String json) throws JSONException {
		JSONObject data = new JSONObject(json);
		
		baseActivity.SendData(data);
	}

	public static void HandleReceive(Context context, Intent intent) {
		baseActivity.HandleReceive(context, intent);
	}
	
	public static void SendMessage(String handler, JSONObject info) {
		try {
			// The handler key is written into the caller's own object, so sending one object twice
			// overwrites the earlier handler.
			info.put("handler", handler);
			UnityPlayer.UnitySendMessage(moduleName, functionName, info.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void Copy(String text) {
		Tools.Copy(text);
	}
	
	public static String Paste() {
		return Tools.Paste();
	}
}
