package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import android.app.Application;

import b7.r1_2;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

    /**
     * Runs once per process, before any activity is created.
     */
    @Override
    public void onCreate() {

        super.onCreate();
        MobileAds.initialize(this);

        r1_2.e_2 e = r1_2.B(this);
        e.a(false);
        e.c(r1_2.l_2.Notification);
        e.e(true);
        e.b(true);
        e.d();
    }
}
