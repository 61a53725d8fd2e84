/*
 * Stand-in for the Unity engine's player (not served): a plain view that names the activity it is
 * made for, and logs each message for Unity (tag "Unity") as "gameObject.method message".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {

	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + " " + message);
	}
}
