/*
 * Lets SelectedPhotoActivity drop its interstitial: both a close and a load failure, whatever the
 * error code, set its public interstitialAd field to null.
 */
package callbacks;

import com.google.android.gms.ads.AdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;

public class InterstitialCallback extends AdListener {
    public final SelectedPhotoActivity activity;

    public InterstitialCallback(SelectedPhotoActivity activity) {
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
