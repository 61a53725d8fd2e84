/* Stand-in for the Momo game SDK (not served): the kind of trade. */
package com.immomo.gamesdk.trade;

public enum MDKTradeType {
	COMMTRADE
}
