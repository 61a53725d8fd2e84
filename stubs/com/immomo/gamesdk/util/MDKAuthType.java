/* Stand-in for the Momo game SDK (not served): which friends a friend list holds. */
package com.immomo.gamesdk.util;

public enum MDKAuthType {
	All
}
