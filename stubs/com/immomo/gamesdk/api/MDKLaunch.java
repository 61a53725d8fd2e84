/* Stand-in for the Momo game SDK (not served): the intents for the SDK's own screens. */
package com.immomo.gamesdk.api;

import android.content.Context;
import android.content.Intent;

public class MDKLaunch {

	public static final String ACTION_PERSONAL_CENTER = "com.immomo.gamesdk.action.PERSONAL_CENTER";

	public Intent getPersionalCenterActivityIntet(Context context) {
		return new Intent(ACTION_PERSONAL_CENTER).setPackage(context.getPackageName());
	}
}
