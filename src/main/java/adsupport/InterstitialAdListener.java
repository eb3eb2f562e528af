/*
 * Holds one HomeActivity and sets its public interstitialAd field to null on a close and on any
 * load failure; the error code is not read.
 */
package adsupport;

import com.google.android.gms.ads.AdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.HomeActivity;

/**
 * Drops the screen's interstitial once it is closed or fails to load.
 */
public class InterstitialAdListener extends AdListener {
    public final HomeActivity activity;

    public InterstitialAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.interstitialAd = null;
    }
}
