package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CreationCloseCallback extends com.google.android.gms.ads.AdListener {
    public final AD_CreationACtivity activity;

    public CreationCloseCallback(AD_CreationACtivity context) {
        activity = context;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.interstitialAd = null;
    }
}
