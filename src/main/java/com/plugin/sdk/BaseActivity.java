/*
 * Default Unity activity whose hook methods the static SDKModule bridge calls by name. onCreate
 * registers this activity with SDKModule before any bridge call can arrive. Every hook except Exit
 * does nothing here, so a subclass overrides only the ones its platform supports.
 */
package com.plugin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelrotia.game.dgty.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// SDKModule.Create takes UnityPlayer.currentActivity as its BaseActivity and starts crash
		// reporting from that activity's application context.
		SDKModule.Create();
	}
		
	public void Init(JSONObject data) throws JSONException {
		
	}	
	
	public void Login(JSONObject data) throws JSONException {
	}
	
	public void CheckLogin(JSONObject data) throws JSONException {
	}
	
	public void Logout() {		
	}

	/**
	 * Replies at once with an OnExit message whose state is false.
	 */
	public void Exit() throws JSONException {
		
		JSONObject json = new JSONObject();
		json.put("state", false);
		SDKModule.SendMessage("OnExit", json);
	}

	
	public void Quit() {		
	}
	
	public void Pay(JSONObject data) throws JSONException {
	}
	
	public void GetInfo(JSONObject data) throws JSONException {
	}
	
	public void GetFriends() {
	}

	public void ShowUserCenter() {		
	}

	public void ShowShareUI(JSONObject data) throws JSONException {
	}
	
	public void Share(JSONObject data) throws JSONException {
	}
	
	public void SendData(JSONObject data) throws JSONException {
	}	
	
	public void HandleReceive(Context context, Intent intent) {		
	}
		
}
