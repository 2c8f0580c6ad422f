// Stand-in for the ad SDK's banner size: keeps the width in dp that it is given.
package ads;

import android.content.Context;

public class BannerSize {
    private final int widthDp;

    private BannerSize(int widthDp) {
        this.widthDp = widthDp;
    }

    public static BannerSize adaptiveForWidth(Context context, int widthDp) {
        return new BannerSize(widthDp);
    }

    public int getWidth() {
        return widthDp;
    }
}
