// Stand-in for the Google Mobile Ads SDK: a native ad's video controller (no video plays).
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        // Called when the ad's video ends.
        public void onVideoEnd() {}
    }
}
