/*
 * These tests start WXEntryActivity under Robolectric with intents that the WeChat stub's
 * handleIntent turns into responses: type 1 becomes a sign-in response carrying "code", and any
 * other type becomes a bare response. A sign-in or other non-share response is expected to leave
 * "errCode  code" in the shared MDKMomo singleton's result. A share (type 2) is expected to
 * broadcast its errCode instead. The activity should finish in each case, and a response that
 * arrives later through onNewIntent is handled the same way.
 */
package com.pelrotia.game.dgty.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.immomo.gamesdk.api.MDKMomo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** WeChat starts the activity with its response, in the extras that the WeChat stand-in reads. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private static Intent response(int type, int errCode, String code) {
		return new Intent().putExtra("type", type).putExtra("errCode", errCode).putExtra("code", code);
	}

	private static WXEntryActivity start(Intent intent) {
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void authStoresErrCodeAndCodeThenFinishes() {
		assertTrue(start(response(1, 0, "abc")).isFinishing());
		// There are two spaces between errCode and code.
		assertEquals("0  abc", MDKMomo.defaultMDKMomo().result);
	}

	@Test
	public void shareBroadcastsTheErrCode() {
		assertTrue(start(response(2, -2, null)).isFinishing());
		// The first broadcast the application recorded is the one expected from the share
		// response.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("android.intent.action.WXSHARE_RESULT", sent.getAction());
		assertEquals(-2, sent.getIntExtra("code", 0));
	}

	@Test
	public void otherTypesStoreANullCode() {
		start(response(5, -4, "unused"));
		// Type 5 is not sign-in, so the stub builds a response without a code, ignores the
		// "unused" extra and stores null.
		assertEquals("-4  null", MDKMomo.defaultMDKMomo().result);
	}

	@Test
	public void aResponseThroughOnNewIntentIsHandled() {
		// Clears the shared singleton so that a result left by an earlier test cannot satisfy the
		// assertion.
		MDKMomo.defaultMDKMomo().result = null;
		// This intent has no "type" extra, so the stub's handleIntent returns false at creation;
		// the only response comes through newIntent.
		ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, new Intent());
		controller.setup().newIntent(response(1, 0, "xyz"));
		assertEquals("0  xyz", MDKMomo.defaultMDKMomo().result);
	}
}
