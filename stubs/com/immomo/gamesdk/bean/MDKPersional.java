/* Stand-in for the Momo game SDK (not served): the account signed in on this device. */
package com.immomo.gamesdk.bean;

import org.json.JSONObject;

public class MDKPersional extends MDKUser {

	public MDKPersional(JSONObject user) {
		super(user);
	}
}
