/* Stand-in for Google Mobile Ads, an ad service not served here: no network, no real ads. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** A loaded ad "plays" at once when shown, telling the listener each step a real one would. */
public class RewardedVideoAd {

	private RewardedVideoAdListener listener;
	private boolean loaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		// Ignores its arguments and calls back at once; real ads load asynchronously.
		loaded = true;
		listener.onRewardedVideoAdLoaded();
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		listener.onRewardedVideoCompleted();
		listener.onRewarded(new RewardItem());
		listener.onRewardedVideoAdClosed();
	}
}
