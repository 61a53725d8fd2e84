/*
 * Forwards each received broadcast to SDKModule.HandleReceive, which passes it to the current
 * BaseActivity.
 */
package com.plugin.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SDKBroadcastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SDKModule.HandleReceive(context, intent);
    }

}
