/*
 * These tests call SDKModule's static methods as Unity would, after PluginTestBase has launched
 * MainActivity and run Init. Unity's replies are read back from the "Unity" log tag through last()
 * and reply(), and calls into the SDK are read from the "MDK" tag. The Momo stub rereads its data
 * file on every call, so setting the momo.service property changes the answer for that call only.
 * MDKMomo and MDKTrade are singletons shared by every test, so any test that changes them restores
 * them in a finally block.
 */
package com.plugin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application.ActivityLifecycleCallbacks;
import android.content.res.Configuration;

import com.immomo.gamesdk.api.MDKLaunch;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.trade.MDKTrade;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The jobs that run through the Momo SDK; its stand-in answers from stubs/momo-service.json. */
public class MomoJobsTest extends PluginTestBase {

	private static final String ORDER = "{\"productNumber\":\"gem60\",\"orderSerial\":\"A17\"}";

	@Test
	public void loginAndCheckLoginSendUserAndToken() throws Exception {
		SDKModule.Login("{}");
		JSONObject login = last();
		assertEquals("OnLogin", login.getString("handler"));
		assertTrue(login.getBoolean("state"));
		assertEquals("10001", login.getString("userID"));
		// The token joins userID, login code and "momo" with colons; the stub's login code is a
		// random UUID, so only its shape is checked.
		assertTrue(login.getString("token"), login.getString("token").matches("10001:[^:]+:momo"));
		SDKModule.CheckLogin("{}");
		assertTrue(last().getString("token").matches("10001:[^:]+:momo"));

		File noAccount = File.createTempFile("momo", ".json");
		Files.write(noAccount.toPath(), "{\"account\":\"\"}".getBytes());
		System.setProperty("momo.service", noAccount.getPath());
		try {
			SDKModule.Login("{}");
		} finally {
			// Cleared in finally so that later calls read the default data file again.
			System.clearProperty("momo.service");
		}
		assertEquals("{\"state\":false,\"userID\":\"\",\"token\":\"\",\"handler\":\"OnLogin\"}", last().toString());
	}

	@Test
	public void logoutSendsOnLogout() throws Exception {
		SDKModule.Login("{}");
		SDKModule.Logout();
		assertEquals("OnLogout", last().getString("handler"));
	}

	@Test
	public void switchSendsOnSwitchThenOnLoginForTheNewAccount() throws Exception {
		MDKPersional other = new MDKPersional(new JSONObject("{\"id\":\"10002\",\"name\":\"Tao\"}"));
		// Calls the listener that SDKModule registered, as the SDK would on a switch, for user
		// 10002 with login code "c2".
		MDKMomo.defaultMDKMomo().switchAccountListener.doSucess(other, "c2");
		// reply(2) is the second-to-last message, so OnSwitch must come before the OnLogin for the
		// new account.
		assertEquals("OnSwitch", reply(2).getString("handler"));
		assertEquals("OnLogin", last().getString("handler"));
		assertEquals("10002:c2:momo", last().getString("token"));
	}

	@Test
	public void payAnswersUnpaidPaidAndFailures() throws Exception {
		SDKModule.Login("{}");
		// MDKTrade.paid is false by default, so the stub calls doFail and the reply carries state
		// false.
		SDKModule.Pay(ORDER);
		assertEquals("OnPay", last().getString("handler"));
		assertFalse(last().getBoolean("state"));
		assertThrows(JSONException.class, () -> SDKModule.Pay("{\"productNumber\":\"gem60\"}"));

		MDKTrade.getInstance().paid = true;
		try {
			SDKModule.Pay(ORDER);
			assertTrue(last().getBoolean("state"));
			// After Logout the stub's checkSession throws, yet the test still expects an OnPay
			// reply with state false.
			SDKModule.Logout();
			SDKModule.Pay(ORDER);
			assertEquals("OnPay", last().getString("handler"));
			assertFalse(last().getBoolean("state"));
		} finally {
			// Resets the shared singleton so that other tests see unpaid again.
			MDKTrade.getInstance().paid = false;
		}
	}

	@Test
	public void getInfoMapsAKnownUserAndFailsAnUnknownOne() throws Exception {
		SDKModule.Login("{}");
		SDKModule.GetInfo("{\"userID\":\"10002\"}");
		JSONObject info = last();
		// The handler name carries the requested userID, for example "OnGetInfo10002".
		assertEquals("OnGetInfo10002", info.getString("handler"));
		assertTrue(info.getBoolean("state"));
		assertEquals("10002", info.getString("id"));
		assertEquals("Tao", info.getString("name"));
		assertEquals("Tao", info.getString("displayName"));
		assertEquals(31, info.getInt("age"));
		assertEquals("Man", info.getString("sex"));
		assertEquals("Shanghai", info.getString("city"));
		String photo = "https://img.example.com/10002.jpg";
		// The user's single photo fills head and the first entry of both photo arrays.
		assertEquals(photo, info.getString("head"));
		assertEquals(photo, info.getJSONArray("smallPhotos").getString(0));
		assertEquals(photo, info.getJSONArray("largePhotos").getString(0));

		// User 404 is not in the data file, so the stub calls doFailure and the reply holds only
		// state and handler.
		SDKModule.GetInfo("{\"userID\":\"404\"}");
		assertEquals("{\"state\":false,\"handler\":\"OnGetInfo404\"}", last().toString());
	}

	@Test
	public void getFriendsMapsEveryFriendInOrder() throws Exception {
		SDKModule.Login("{}");
		SDKModule.GetFriends();
		JSONObject reply = last();
		assertEquals("OnGetFriends", reply.getString("handler"));
		assertTrue(reply.getBoolean("state"));
		JSONArray friends = reply.getJSONArray("friends");
		// The friends are expected in the same order as the friend ids in the data file.
		assertEquals(2, friends.length());
		assertEquals("10002", friends.getJSONObject(0).getString("id"));
		assertEquals("10003", friends.getJSONObject(1).getString("id"));
		assertEquals("Female", friends.getJSONObject(1).getString("sex"));
	}

	@Test
	public void showUserCenterStartsThePersonalCentre() {
		SDKModule.ShowUserCenter();
		assertEquals(MDKLaunch.ACTION_PERSONAL_CENTER, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void sendDataReachesTheSdk() throws Exception {
		SDKModule.Login("{}");
		// "server" is expected to reach the SDK with no MDK log, while "resource" logs
		// resourceLoaded, so one entry is expected here.
		SDKModule.SendData("{\"id\":\"server\"}");
		SDKModule.SendData("{\"id\":\"resource\"}");
		assertEquals(Arrays.asList("resourceLoaded"), logs("MDK"));

		// Keys are renamed: id to _id, userID to roleId, userLevel to roleLevel, serverID to
		// zoneId, serverName to zoneName, currency to balance and unionName to partyName. The
		// expected roleName is "S1-Lan" even though username is empty.
		SDKModule.SendData("{\"id\":\"levelUp\",\"userID\":\"r7\",\"username\":\"\",\"gameName\":\"S1-\","
				+ "\"userLevel\":12,\"serverID\":3,\"serverName\":\"East\",\"currency\":250,\"unionName\":\"Owls\"}");
		String submitted = logs("MDK").get(1);
		assertEquals("submitPlayerDataWithDic {\"_id\":\"levelUp\",\"roleId\":\"r7\",\"roleName\":\"S1-Lan\","
				+ "\"roleLevel\":12,\"zoneId\":3,\"zoneName\":\"East\",\"balance\":250,\"partyName\":\"Owls\"}", submitted);
	}

	@Test
	public void lifecycleReachesTheSdkAndTheCallbackReplaysOnTheActivity() {
		// Pause and stop should log appBecomeBackgroud with the activity's local class name, and
		// restart should log appBecomeActive.
		controller.pause().stop();
		controller.restart();
		Configuration turned = new Configuration(activity.getResources().getConfiguration());
		// Flips the orientation so that the configuration really changes and MsgManager's
		// onConfigrationChange is logged.
		turned.orientation = turned.orientation == Configuration.ORIENTATION_PORTRAIT
				? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(turned);
		assertEquals(Arrays.asList("appBecomeBackgroud com.plugin.sdk.MainActivity", "appBecomeActive",
				"onConfigrationChange"), logs("MDK"));

		List<String> replayed = new ArrayList<String>();
		// A dynamic proxy records the name of each lifecycle callback the application dispatches.
		activity.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { ActivityLifecycleCallbacks.class },
				(proxy, method, args) -> {
					replayed.add(method.getName());
					return null;
				}));
		MDKMomo.defaultMDKMomo().activityCallback.onStart();
		MDKMomo.defaultMDKMomo().activityCallback.onResume();
		MDKMomo.defaultMDKMomo().activityCallback.onRestart();
		// onStart and onResume replay as activity lifecycle callbacks, but onRestart adds none to
		// the list.
		assertEquals(Arrays.asList("onActivityStarted", "onActivityResumed"), replayed);
		// A fourth MDK entry, appBecomeActive, is expected after the replay.
		assertEquals("appBecomeActive", logs("MDK").get(3));
	}
}
