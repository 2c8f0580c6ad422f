// Stand-in for the ad SDK's banner: a plain View that loads nothing and logs the request.
package ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class BannerView extends View {
    private String adUnitId;
    private BannerSize adSize;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdLoadRequest request) {
        Log.i("BannerView", "loadAd " + adUnitId + " width " + adSize.getWidth() + "dp");
    }
}
