/*
 * Stand-in for the Momo game SDK's billing (not served): pay answers unpaid unless a test sets
 * paid. No money moves.
 */
package com.immomo.gamesdk.trade;

import android.app.Activity;
import android.content.Intent;

import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.exception.MDKException;

public class MDKTrade {

	private static final MDKTrade INSTANCE = new MDKTrade();

	public boolean paid;

	public static MDKTrade getInstance() {
		return INSTANCE;
	}

	public void gotoPay(String productNumber, String orderSerial, MDKTradeType type, TradeIntentCallBack callback,
			Activity activity) throws MDKException {
		MDKMomo.defaultMDKMomo().checkSession();
		if (paid) {
			callback.doSuccess(Activity.RESULT_OK, new Intent().putExtra("orderSerial", orderSerial), activity);
		} else {
			callback.doFail(Activity.RESULT_CANCELED, "unpaid: " + productNumber + " " + orderSerial, activity);
		}
	}
}
