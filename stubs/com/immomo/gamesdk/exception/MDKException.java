/* Stand-in for the Momo game SDK (not served): its error. */
package com.immomo.gamesdk.exception;

public class MDKException extends Exception {

	public MDKException(String message) {
		super(message);
	}
}
