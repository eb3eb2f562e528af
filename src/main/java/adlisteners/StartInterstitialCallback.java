/*
 * Holds one StartActivity and sets its public interstitialAd field to null on both a close and a
 * load failure, whatever the error code; other ad events keep AdListener's behaviour.
 */
package adlisteners;

import com.google.android.gms.ads.AdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.StartActivity;

/**
 * Drops the screen's interstitial once it is closed or fails to load.
 */
public class StartInterstitialCallback extends AdListener {
    public final StartActivity activity;

    public StartInterstitialCallback(StartActivity activity) {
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
