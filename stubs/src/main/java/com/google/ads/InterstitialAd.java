/* Stand-in for the old AdMob SDK's InterstitialAd (no ad server here): every load fails with a network
 * error told to the listener, so there is never an ad to show. */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NETWORK_ERROR);
		}
	}

	/** Shows nothing while no ad is loaded. */
	public void show() {
	}
}
