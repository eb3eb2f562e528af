/*
 * Ad listener for the creation activity whose overridden callbacks all do nothing. The constructor
 * ignores its activity argument, so instances hold no state.
 */
package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CreationListener extends com.google.android.gms.ads.AdListener {
    public CreationListener(AD_CreationACtivity activity) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
