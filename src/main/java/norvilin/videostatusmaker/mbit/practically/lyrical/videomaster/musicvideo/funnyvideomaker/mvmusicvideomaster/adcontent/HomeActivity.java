package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import adsupport.AppInfo;
import adsupport.AppListAdapter;
import adsupport.InterstitialAdListener;
import adsupport.NativeAdListener;
import adsupport.NativeAdLoadedListener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import c3.l_2;
import c3.o_2;
import c3.t_2;

import f4.bk2;
import f4.gb;
import f4.gj2;
import f4.i5_2;
import f4.pj2;
import f4.q2_2;
import f4.qi2;
import f4.tj2;

import g.h_2;

import helper.AppListUtils;

import java.util.ArrayList;
import java.util.Collections;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

/**
 * Home screen: a native ad, a shuffled list of promoted apps, entry points to photo selection and
 * saved creations, and a store version check on every create.
 */
public class HomeActivity extends h_2 {
    public ImageView ivgallery;
    public ImageView ivcreation;
    public RecyclerView rv_applistsplash;
    public ArrayList<AppInfo> appItems;
    public AppListAdapter adapter;
    public l_2 interstitialAd;
    public static final int ZERO = 0;

    public ImageView tvlater;
    public RelativeLayout tvupdate;
    public String versionName;

    public HomeActivity() {
        appItems = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        f.a();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_home);

        // versionName must be read before the version task starts, because onPostExecute compares
        // against it.
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        c3.d_2 adLoader = null;
        new VersionCheckTask().execute();

        // Build the native ad loader for the container and request an ad
        final LinearLayout admob_container = (LinearLayout) findViewById(R.id.native_ad_container);
        String adUnitId = getString(R.string.admob_native);
        o_2.k(this, "context cannot be null");
        gj2 clientFactory = tj2.j.b;
        gb adapterCreator = new gb();
        // Each builder step below catches its own RemoteException and only logs, so a failed step
        // does not stop the ad request from being built and sent.
        bk2 adLoaderBuilder = (bk2) new pj2(clientFactory, this, adUnitId, adapterCreator).b(this, false);
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this, admob_container);
        try {
            adLoaderBuilder.O1(new i5_2(nativeAdLoadedListener));
        } catch (RemoteException e) {
            t3.a_2.X1("Failed to add google native ad listener", e);
        }
        // Video options are attached to the native ad options, which must be passed to the builder
        // before S2() builds the loader.
        t_2 videoOptions = new t_2.a_2().a();
        e3.c_2.a_2 nativeAdOptionsBuilder = new e3.c_2.a_2();
        nativeAdOptionsBuilder.d = videoOptions;
        e3.c_2 nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            adLoaderBuilder.b3(new q2_2(nativeAdOptions));
        } catch (RemoteException e) {
            t3.a_2.X1("Failed to specify native ad options", e);
        }
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.L1(new qi2(nativeAdListener));
        } catch (RemoteException e) {
            t3.a_2.X1("Failed to set AdListener.", e);
        }
        try {
            adLoader = new c3.d_2(this, adLoaderBuilder.S2());
        } catch (RemoteException e) {
            t3.a_2.T1("Failed to build AdLoader.", e);
        }
        adLoader.a(new c3.e_2.a_2().a());

        // The first call replaces the list made in the constructor, so a re-created activity
        // starts from an empty list; later calls must keep passing the same appItems.
        AppListUtils.addApp("MV Video Master - Music Video Master", "https://lh3.googleusercontent.com/CJMj_4JZ1B4kaUliJFNaKJCGrg7Rfs_t5DwWptEasopUOs7hrjHZty6bbw55rVO8Ag=s180", "https://play.google.com/store/apps/details?id=musicvideo.vidmaster.beststatusvideomaker.norvilin.videostatusmaker.musicvideomaster.videostory.magicalvideomaster.mvbitmaster",appItems = new ArrayList<>());
        AppListUtils.addApp("MV Video Master for MV Master - Best Status Maker", "https://play-lh.googleusercontent.com/NyHBpDpjM0lMWEHxA-ySp-TgdSPjlQ3hodhwn2unPbyJgmYE85dPu7KXakiGu24cjEo=s180-rw", "https://play.google.com/store/apps/details?id=nightphotoeditor.nightphotoframe.photoeditorapp",appItems);
        AppListUtils.addApp("Photo Video Movie Maker With Music Photo Slideshow", "https://lh3.googleusercontent.com/vpKyTuublLCe6rbUFbX7lc_cBn8p7b6hwkmzjO7qe5iRE-cu_83b1sfRee3_qJDXU5o=s180", "https://play.google.com/store/apps/details?id=storymaker.videomaker.photomaker.moviemaker.videoeditor.photoslideshow.musicvideo.videoshow.videoslideshowmaker",appItems);
        AppListUtils.addApp("Animation Effect Video Maker With Music", "https://lh3.googleusercontent.com/1DIXb14D_uelOWKEn7hUFj0hIclvqcqqjXKIoOjTKTL8rL4ly_lx5i5o55aDBLpvhQ=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.animationeffectvideomaker",appItems);
        AppListUtils.addApp("Heart Photo Effect Video Maker With Music", "https://lh3.googleusercontent.com/MCWelrPdZnEDuNxAHAYcbhUiW-ycy3kzPB1bs3Sg1m74PSYhzbOqUEP9ak1PAsPekX8=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.heartphotoeffectvideomaker",appItems);
        AppListUtils.addApp("Photo Effect Animation Video Maker", "https://lh3.googleusercontent.com/DODc5kCF21N4ByzgljKt602cpdpEtbJN_QlR1svCxHMI5fMs9hzUaye8Of6FCwfhog=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.photoeffectanimationvideomaker",appItems);
        AppListUtils.addApp("Love Photo Effect Video Maker", "https://lh3.googleusercontent.com/hRf-PcQpH58N6IPYB3dJ4HMIKnJTamBSAWYJWLzSBSn5L8q-V8Vq9pX4IMHHlTLEoxA=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.lovephotoeffectvideomaker",appItems);

        // Shuffled before the adapter is created, so each create shows a new order without needing
        // a change notification.
        Collections.shuffle(appItems);
        rv_applistsplash = (RecyclerView) findViewById(R.id.rv_applistsplash);
        rv_applistsplash.setHasFixedSize(true);
        adapter = new AppListAdapter(this, appItems);
        rv_applistsplash.setAdapter(adapter);

        View findViewById = findViewById(R.id.txtMore);
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null active network means no connection at all; connecting also counts as
                // online.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) HomeActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    try {
                        HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                    } catch (ActivityNotFoundException e) {
                        // Thrown when no installed app can handle the VIEW intent for the store
                        // link.
                        Toast.makeText(HomeActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });


        ivgallery = (ImageView) findViewById(R.id.ivgallery);
        ivcreation = (ImageView) findViewById(R.id.ivcreation);
        ivgallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,SelectedPhotoActivity.class));

            }

        });

        ivcreation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, AD_CreationACtivity.class));

                // Shown after starting the next screen and only when the check passes; a null
                // field, set only in onResume, is skipped.
                l_2 ad = HomeActivity.this.interstitialAd;
                if (ad != null && ad.a())
                    HomeActivity.this.interstitialAd.f();

            }

        });


    }

/**
 * Reads the published version from the store page off the main thread; onPostExecute runs on the
 * main thread and may build UI.
 */
public class VersionCheckTask extends AsyncTask<Void, Void, String> {


    @Override
    public String doInBackground(Void... params) {
        try {
            // Fetch the store listing and read the published version name
            d8.c_2 connection = (d8.c_2) g7.a_2.g("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it");
            d8.c_2.c_3 request = (d8.c_2.c_3) connection.a;
            g7.a_2.n(true, "Timeout milliseconds must be 0 (infinite) or greater");
            // 30000 ms gives a 30 s timeout for the page fetch.
            request.e = 30000;
            g7.a_2.u("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6", "User agent must not be null");
            ((d8.c_2.b_2) connection.a).f("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            g7.a_2.u("http://www.google.com", "Referrer must not be null");
            ((d8.c_2.b_2) connection.a).f("Referer", "http://www.google.com");
            // Takes the eighth match (index 7); if there are fewer matches or any step throws, the
            // result is null and no dialog appears.
            return connection.b()
                    .N(".hAyfc .htlgb")
                    .get(7)
                    .K();
        } catch (Exception e) {

            return null;
        }
    }

    @Override
    public void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);
        if (onlineVersion != null && !onlineVersion.isEmpty()) {
            // Plain string equality, so any difference shows the dialog, including a store version
            // older than the installed one.
            if (!versionName.equals(onlineVersion)) {
                //show dialog
                final Dialog dialog = new Dialog(HomeActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.ad_update_dailog);
                // Not cancelable, so only the later or update buttons close it.
                dialog.setCancelable(false);
                tvlater = (ImageView) dialog.findViewById(R.id.tvlater);
                tvupdate = (RelativeLayout) dialog.findViewById(R.id.tvupdate);
                tvlater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        dialog.dismiss();
                    }
                });
                // Showing can throw if the activity is already finishing; that is ignored so the
                // check never crashes the screen.
                try {
                    dialog.show();
                } catch (Exception ignored) {
                }
            }

        }
    }
}

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial is built and requested on every resume, replacing the previous one,
        // so returning from another screen loads a fresh ad.
        this.interstitialAd = new l_2(this);
        this.interstitialAd.d(getResources().getString(R.string.admob_interstitial));
        l_2 ad = this.interstitialAd;
        ad.b(new c3.e_2.a_2().a());
        this.interstitialAd.c(new InterstitialAdListener(this));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
