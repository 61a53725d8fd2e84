/* Stand-in for the Momo game SDK (not served): the answer to a request. */
package com.immomo.gamesdk.http;

public interface HttpCallBack<T> {
	void doSucess(T response, String... results);

	void doFailure(Exception error, int errorCode);

	void doCancel();
}
