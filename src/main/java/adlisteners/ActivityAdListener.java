package adlisteners;

import com.google.android.gms.ads.AdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.SplashScreen;

/**
 * Native ad events of the screen; none needs handling.
 */
public class ActivityAdListener extends AdListener {
    public ActivityAdListener(SplashScreen activity) {
    }
}
