// Stand-in for the ad SDK's MobileAds (no registry here serves play-services-ads): there is no ad network to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
