/*
 * Ad listener for the AA_MyFriend interstitial. Clearing that activity's interstitialAd field is
 * what makes VideoOpenClickListener's null check skip a closed or failed ad.
 */
package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

/**
 * Only onAdClosed() and onAdFailedToLoad(int) do work: both set the activity's interstitialAd to null.
 */
public class MyFriendCloseCallback extends com.google.android.gms.ads.AdListener {
    public final AA_MyFriend activity;

    public MyFriendCloseCallback(AA_MyFriend myFriend) {
        activity = myFriend;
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
    public void onAdFailedToLoad(int errorCode) {
        // A failed load leaves nothing to show, so the field is cleared just as on close.
        activity.interstitialAd = null;
    }
}
