/*
 * Gives HomeActivity the shared native-ad placement; the constructor only narrows the activity
 * type and adds no behaviour of its own.
 */
package adsupport;

import android.widget.LinearLayout;

import adlisteners.NativeAdPopulator;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.HomeActivity;

public class NativeAdLoadedListener extends NativeAdPopulator {
    public NativeAdLoadedListener(HomeActivity activity, LinearLayout container) {
        super(activity, container);
    }
}
