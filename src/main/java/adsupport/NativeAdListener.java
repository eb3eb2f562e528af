package adsupport;

import com.google.android.gms.ads.AdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.HomeActivity;

/**
 * Native ad events of the screen; none needs handling.
 */
public class NativeAdListener extends AdListener {
    public NativeAdListener(HomeActivity activity) {
    }
}
