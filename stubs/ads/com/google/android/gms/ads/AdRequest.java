// Stand-in for the ad SDK's AdRequest: a request that asks no ad network for anything.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
