/*
 * Runs once per process start: it initializes the mobile ads library, then configures and starts
 * OneSignal push through its builder, showing in-focus pushes as ordinary notifications.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import android.app.Application;

import com.onesignal.OneSignal;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();
        MobileAds.initialize(this);

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.a(false);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.e(true);
        builder.b(true);
        builder.init();
    }
}
