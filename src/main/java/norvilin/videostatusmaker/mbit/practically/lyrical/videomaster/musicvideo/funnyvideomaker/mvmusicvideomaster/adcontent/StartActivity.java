package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import c3.e_2;
import c3.l_2;

import g.h_2;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

import adlisteners.StartInterstitialCallback;

/**
 * First screen: it shows the splash image and prepares an interstitial, then hands over to
 * SplashScreen after a fixed delay.
 */
public class StartActivity extends h_2 {
    public ImageView splashimage;
    public l_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        splashimage = findViewById(R.id.imageView);
        t1.c_2.c(this).c(this).j(R.drawable.ipl).f(splashimage);
        interstitialAd = new l_2(this);
        interstitialAd.d(getResources().getString(R.string.admob_interstitial));
        interstitialAd.c(new StartInterstitialCallback(this));
        if (interstitialAd != null) {
            interstitialAd.b(new e_2.a_2().a());
        }

        // Move on to the main screen after five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // SplashScreen starts before the interstitial is shown, and this activity finishes
                // on both paths, so back never returns here.
                if (interstitialAd != null && interstitialAd.a()) {
                    startActivity(new Intent(StartActivity.this, SplashScreen.class));
                    interstitialAd.f();
                } else {

                    startActivity(new Intent(StartActivity.this, SplashScreen.class));
                    interstitialAd = null;
                }
                StartActivity.this.finish();

            }
        }, 5000);
    }
}
