// Stand-in for the ad SDK's entry point: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import initialization.InitListener;
import initialization.InitStatus;

public class MobileAds {
    public static void initialize(Context context, InitListener listener) {
        listener.onInitialized(new InitStatus());
    }
}
