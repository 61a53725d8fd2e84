/*
 * These tests check MainActivity's startup wiring: SDKModule's base activity, the Unity player as
 * the content view, the Bugly app id, and registration with the Momo stub. They also cover the
 * SDKModule calls that are not Momo jobs: Init's device info, Momo broadcasts reaching Unity,
 * clipboard copy and paste, Exit, and the calls that send Unity nothing.
 */
package com.plugin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.immomo.gamesdk.api.MDKMomo;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class SDKModuleTest extends PluginTestBase {

	@Test
	public void startShowsPlayerBindsActivityAndRegistersWithMomo() {
		assertSame(activity, SDKModule.baseActivity);
		assertSame(activity, UnityPlayer.currentActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertEquals(SDKModule.BUGLY_ID, CrashReport.getAppID());

		MDKMomo momo = MDKMomo.defaultMDKMomo();
		assertEquals(MainActivity.APPID, momo.appId);
		assertEquals(MainActivity.REDIRECT_URI, momo.redirectUri);
		assertEquals(MainActivity.SCHEME, momo.scheme);
		assertSame(activity, momo.gameMainActivity);
		assertNotNull(momo.activityCallback);
		assertNotNull(momo.logoutListener);
		assertNotNull(momo.switchAccountListener);
	}

	@Test
	public void initSendsDeviceInfoToTheNamedReceiver() throws Exception {
		// A Robolectric shadow supplies the device id that Init is expected to report.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		// Init is expected to report this system property as userAgent.
		System.setProperty("http.agent", "Dalvik/2.1.0");
		SDKModule.Init("{\"moduleName\":\"Game\",\"functionName\":\"OnSdk\"}");

		List<String> lines = logs("Unity");
		// The Unity stub logs "gameObject.method message", so moduleName and functionName from
		// Init pick the receiver.
		assertTrue(lines.get(lines.size() - 1).startsWith("Game.OnSdk {"));
		JSONObject info = last();
		assertEquals("OnInit", info.getString("handler"));
		assertEquals("356938035643809", info.getString("deviceId"));
		assertEquals("Dalvik/2.1.0", info.getString("userAgent"));
	}

	@Test
	public void momoBroadcastsReachUnityThroughTheManifestReceiver() throws Exception {
		// Broadcast actions are prefixed with the package name: LOGOUT should reach Unity as
		// OnLogout, and TOKEN as Receive.
		activity.sendBroadcast(new Intent("com.pelrotia.game.dgty.com.immomo.com.LOGOUT"));
		assertEquals("OnLogout", last().getString("handler"));
		activity.sendBroadcast(new Intent("com.pelrotia.game.dgty.com.immomo.com.TOKEN"));
		assertEquals("Receive", last().getString("handler"));
	}

	@Test
	public void pasteReturnsCopiedText() {
		// An empty clipboard is expected to give an empty string, not null.
		assertEquals("", SDKModule.Paste());
		SDKModule.Copy("first line");
		assertEquals("first line", SDKModule.Paste());
	}

	@Test
	public void exitReportsStateFalse() throws Exception {
		SDKModule.Exit();
		assertEquals("OnExit", last().getString("handler"));
		assertFalse(last().getBoolean("state"));
	}

	@Test
	public void quitAndSharingAreAcceptedWithoutReply() throws Exception {
		// Counts Unity's messages first, so the test can prove that these three calls add none.
		int before = logs("Unity").size();
		SDKModule.Quit();
		SDKModule.ShowShareUI("{}");
		SDKModule.Share("{}");
		assertEquals(before, logs("Unity").size());
	}
}
