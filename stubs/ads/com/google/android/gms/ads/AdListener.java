// Stand-in for the ad SDK's AdListener: the app overrides onAdClosed to run what the ad put off.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
