// Stand-in for Google Mobile Ads (play-services-ads, not served by the registry): no ad is ever requested or shown.

package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
