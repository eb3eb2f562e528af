// Stand-in for the Google Mobile Ads SDK: ad event callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
    public void onAdFailedToLoad(int errorCode) {}
}
