package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CreationCloseCallback extends c3.c_2 {
    public final AD_CreationACtivity activity;

    public CreationCloseCallback(AD_CreationACtivity context) {
        activity = context;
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

    @Override
    public void t(int i) {
        activity.interstitialAd = null;
    }
}
