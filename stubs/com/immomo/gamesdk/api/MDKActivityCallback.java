/* Stand-in for the Momo game SDK (not served): the game's activity lifecycle, replayed by the SDK. */
package com.immomo.gamesdk.api;

public interface MDKActivityCallback {
	void onStart();

	void onRestart();

	void onStop();

	void onPause();

	void onResume();

	void onDestroy();
}
