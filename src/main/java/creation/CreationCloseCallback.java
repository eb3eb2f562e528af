/*
 * Ad listener for the creation activity's interstitial. When the ad closes or fails to load, it
 * clears the activity's interstitialAd field, so PlayClickListener's null check then skips showing
 * it.
 */
package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CreationCloseCallback extends com.google.android.gms.ads.AdListener {
    public final AD_CreationACtivity activity;

    public CreationCloseCallback(AD_CreationACtivity creationActivity) {
        activity = creationActivity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        // A shown ad is not reused; clicks skip the interstitial until the field is set again.
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.interstitialAd = null;
    }
}
