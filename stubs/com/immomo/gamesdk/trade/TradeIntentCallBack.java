/* Stand-in for the Momo game SDK (not served): the answer to a pay request. */
package com.immomo.gamesdk.trade;

import android.content.Context;
import android.content.Intent;

public interface TradeIntentCallBack {
	void doSuccess(int result, Intent intent, Context context);

	void doFail(int errorCode, String message, Context context);

	void doCancel(Context context);
}
