// Stand-in for Google Mobile Ads SDK: no network, ads load and show at once on this device.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
