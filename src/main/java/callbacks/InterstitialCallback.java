package callbacks;

import com.google.android.gms.ads.AdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;

public class InterstitialCallback extends AdListener {
    public final SelectedPhotoActivity activity;

    public InterstitialCallback(SelectedPhotoActivity context) {
        activity = context;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.interstitialAd = null;
    }
}
