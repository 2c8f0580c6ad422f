// Stand-in for the ad SDK's interstitial load callback.
package interstitial;

import ads.AdLoadError;

public abstract class InterstitialLoadCallback {
    public abstract void onAdLoaded(InterstitialAdUnit ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
