// Stand-in for Google Mobile Ads SDK: no network, ads load and show at once on this device.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
