package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

/**
 * Only n() and t(int) do work: both set the activity's interstitialAd to null.
 */
public class MyFriendCloseCallback extends c3.c_2 {
    public final AA_MyFriend activity;

    public MyFriendCloseCallback(AA_MyFriend aa_myFriend) {
        activity = aa_myFriend;
    }

    @Override
    public void G() {
    }

    @Override
    public void n() {
        activity.interstitialAd = null;
    }

    @Override
    public void A() {
    }

    @Override
    public void I() {
    }

    /**
     * The int argument is ignored, and the field is cleared regardless of its value.
     */
    @Override
    public void t(int i) {
        activity.interstitialAd = null;
    }
}
