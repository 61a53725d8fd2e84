package com.plugin.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/** Launches the game as Unity does, names Unity's receiver and reads what Unity and the SDK get. */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void launch() throws JSONException {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		SDKModule.Init("{\"moduleName\":\"SDK\",\"functionName\":\"OnMessage\"}");
	}

	protected static List<String> logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<String>();
		for (LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The JSON of the message Unity received fromEnd places from the end (1: the last). */
	protected static JSONObject reply(int fromEnd) throws JSONException {
		List<String> lines = logs("Unity");
		String line = lines.get(lines.size() - fromEnd);
		return new JSONObject(line.substring(line.indexOf(' ') + 1));
	}

	protected static JSONObject last() throws JSONException {
		return reply(1);
	}
}
