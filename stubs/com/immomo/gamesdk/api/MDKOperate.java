/* Stand-in for the Momo game SDK (not served): the game only constructs it. */
package com.immomo.gamesdk.api;

public class MDKOperate {
}
