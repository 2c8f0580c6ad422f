// Stand-in for the ad SDK's interstitial: loads at once, and showing it only logs.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.AdLoadRequest;

public class InterstitialAdUnit {
    private final String adUnitId;

    private InterstitialAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdLoadRequest request,
            InterstitialLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAdUnit(adUnitId));
    }

    public void show(Activity activity) {
        Log.i("InterstitialAdUnit", "shown " + adUnitId);
    }
}
