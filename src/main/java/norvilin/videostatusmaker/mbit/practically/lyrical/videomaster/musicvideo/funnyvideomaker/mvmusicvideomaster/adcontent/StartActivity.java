/*
 * Runs the launch screen: it shows a splash image, starts loading an interstitial, and after five
 * seconds opens the main menu screen, shows the ad if it is ready by then, and closes itself.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

import adlisteners.StartInterstitialCallback;

public class StartActivity extends AppCompatActivity {
    public ImageView splashimage;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        splashimage = findViewById(R.id.imageView);
        // Glide loads the drawable into the image view without blocking onCreate.
        Glide.with(this).load(R.drawable.ipl).into(splashimage);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new StartInterstitialCallback(this));
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // Move on to the main screen after five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad has not loaded within the 5000 ms delay, it is dropped and never
                // shown.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    startActivity(new Intent(StartActivity.this, SplashScreen.class));
                    interstitialAd.show();
                } else {

                    startActivity(new Intent(StartActivity.this, SplashScreen.class));
                    // The field is cleared so a load that finishes later has no reference held
                    // here.
                    interstitialAd = null;
                }
                // Finishing takes this screen off the back stack, so back from the menu does not
                // return to it.
                StartActivity.this.finish();

            }
        }, 5000);
    }
}
