/*
 * Holds one SplashScreen and sets its public interstitialAd field to null on both a close and a
 * load failure, whatever the error code; no other ad event is overridden.
 */
package adlisteners;

import com.google.android.gms.ads.AdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.SplashScreen;

/**
 * Drops the screen's interstitial once it is closed or fails to load.
 */
public class InterstitialCallback extends AdListener {
    public final SplashScreen activity;

    public InterstitialCallback(SplashScreen activity) {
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
