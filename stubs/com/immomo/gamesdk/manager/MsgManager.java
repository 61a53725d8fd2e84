/* Stand-in for the Momo game SDK (not served): its message manager, told of configuration changes. */
package com.immomo.gamesdk.manager;

import android.content.Context;
import android.util.Log;

public class MsgManager {

	private static final MsgManager DEFAULT = new MsgManager();

	public static MsgManager getDefaultMsgManager(Context context) {
		return DEFAULT;
	}

	public void onConfigrationChange() {
		Log.i("MDK", "onConfigrationChange");
	}
}
