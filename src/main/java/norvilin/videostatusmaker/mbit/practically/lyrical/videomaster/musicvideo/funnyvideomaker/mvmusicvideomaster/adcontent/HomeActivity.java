/*
 * Home screen that opens photo selection and the saved-creations list, surrounded by ads and a
 * list of promoted apps. onCreate starts a background store-version check, builds and requests a
 * native ad for the native_ad_container layout, fills and shuffles the promoted-app list for the
 * RecyclerView, and wires the buttons. The inner VersionCheckTask reads the store listing off the
 * main thread. Back on the main thread, it compares that text with versionName, which onCreate
 * read, to decide whether to show an update dialog. onResume loads a fresh interstitial each time,
 * and the creation button shows it only once it has loaded.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import applist.AppInfo;
import applist.AppListAdapter;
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import androidx.appcompat.app.AppCompatActivity;

import apputil.AppLinks;

import java.util.ArrayList;
import java.util.Collections;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class HomeActivity extends AppCompatActivity {
    public ImageView ivgallery;
    public ImageView ivcreation;
    public RecyclerView rv_applistsplash;
    /**
     * Created empty in the constructor, but onCreate replaces it with a new list inside the first
     * AppLinks.addApp call, and the adapter is built on that new list.
     */
    public ArrayList<AppInfo> appItems;
    public AppListAdapter adapter;
    /**
     * Null until the first onResume and replaced on every resume, which is why the creation click
     * checks it for null and for isLoaded before showing.
     */
    public InterstitialAd interstitialAd;

    /**
     * tvlater and tvupdate are reassigned each time onPostExecute builds a new update dialog, so
     * they always refer to the latest dialog's views.
     */
    public ImageView tvlater;
    public RelativeLayout tvupdate;
    /**
     * Installed version of this package; it stays null if the package lookup throws, and
     * VersionCheckTask.onPostExecute compares it with the store text.
     */
    public String versionName;

    public HomeActivity() {
        appItems = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Delegates to the dispatcher so any registered back callbacks run first; with none, the
        // activity finishes as usual.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen flags are set before setContentView so the layout is first drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AdLoader adLoader = null;
        // Started before the ad and list setup; onPostExecute later runs on the main thread, after
        // onCreate has finished.
        new VersionCheckTask().execute();

        // Build the native ad loader for the container and request an ad
        final LinearLayout adContainer = findViewById(R.id.native_ad_container);
        String adUnitId = getString(R.string.admob_native);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);
        // The listener receives the loaded unified native ad and is given this activity and
        // adContainer.
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this, adContainer);
        try {
            if (false) {
                throw new RemoteException();
            }
            adLoaderBuilder.forUnifiedNativeAd(nativeAdLoadedListener);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        // Video options are attached to the native ad options, which must be passed to the builder
        // before build() builds the loader.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
        try {
            if (false) {
                throw new RemoteException();
            }
            adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        // Receives the loader's ad lifecycle callbacks, with this activity passed in.
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        try {
            if (false) {
                throw new RemoteException();
            }
            adLoaderBuilder.withAdListener(nativeAdListener);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        try {
            if (false) {
                throw new RemoteException();
            }
            adLoader = adLoaderBuilder.build();
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
        }
        // Sends a default request with no extra targeting; the result arrives through the
        // listeners attached above.
        adLoader.loadAd(new AdRequest.Builder().build());

        // The last argument reassigns appItems to a fresh empty list, so repeated onCreate calls
        // on this instance do not pile up entries; the six calls after this one pass that same
        // list, each with a title, an icon URL and a store URL.
        AppLinks.addApp("MV Video Master - Music Video Master", "https://lh3.googleusercontent.com/CJMj_4JZ1B4kaUliJFNaKJCGrg7Rfs_t5DwWptEasopUOs7hrjHZty6bbw55rVO8Ag=s180", "https://play.google.com/store/apps/details?id=musicvideo.vidmaster.beststatusvideomaker.norvilin.videostatusmaker.musicvideomaster.videostory.magicalvideomaster.mvbitmaster",appItems = new ArrayList<>());
        AppLinks.addApp("MV Video Master for MV Master - Best Status Maker", "https://play-lh.googleusercontent.com/NyHBpDpjM0lMWEHxA-ySp-TgdSPjlQ3hodhwn2unPbyJgmYE85dPu7KXakiGu24cjEo=s180-rw", "https://play.google.com/store/apps/details?id=nightphotoeditor.nightphotoframe.photoeditorapp",appItems);
        AppLinks.addApp("Photo Video Movie Maker With Music Photo Slideshow", "https://lh3.googleusercontent.com/vpKyTuublLCe6rbUFbX7lc_cBn8p7b6hwkmzjO7qe5iRE-cu_83b1sfRee3_qJDXU5o=s180", "https://play.google.com/store/apps/details?id=storymaker.videomaker.photomaker.moviemaker.videoeditor.photoslideshow.musicvideo.videoshow.videoslideshowmaker",appItems);
        AppLinks.addApp("Animation Effect Video Maker With Music", "https://lh3.googleusercontent.com/1DIXb14D_uelOWKEn7hUFj0hIclvqcqqjXKIoOjTKTL8rL4ly_lx5i5o55aDBLpvhQ=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.animationeffectvideomaker",appItems);
        AppLinks.addApp("Heart Photo Effect Video Maker With Music", "https://lh3.googleusercontent.com/MCWelrPdZnEDuNxAHAYcbhUiW-ycy3kzPB1bs3Sg1m74PSYhzbOqUEP9ak1PAsPekX8=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.heartphotoeffectvideomaker",appItems);
        AppLinks.addApp("Photo Effect Animation Video Maker", "https://lh3.googleusercontent.com/DODc5kCF21N4ByzgljKt602cpdpEtbJN_QlR1svCxHMI5fMs9hzUaye8Of6FCwfhog=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.photoeffectanimationvideomaker",appItems);
        AppLinks.addApp("Love Photo Effect Video Maker", "https://lh3.googleusercontent.com/hRf-PcQpH58N6IPYB3dJ4HMIKnJTamBSAWYJWLzSBSn5L8q-V8Vq9pX4IMHHlTLEoxA=s180", "https://play.google.com/store/apps/details?id=animation.videomaker.photo.statusmaker.love.photomaker.heart.animationmaker.lovephotoeffectvideomaker",appItems);

        // Shuffled before the adapter is built, so the promoted apps appear in a different order
        // on each onCreate.
        Collections.shuffle(appItems);
        rv_applistsplash = (RecyclerView) findViewById(R.id.rv_applistsplash);
        // Tells the RecyclerView that adapter content changes do not change its own size, which
        // avoids a relayout when items change.
        rv_applistsplash.setHasFixedSize(true);
        adapter = new AppListAdapter(this, appItems);
        rv_applistsplash.setAdapter(adapter);

        findViewById(R.id.txtMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActiveNetworkInfo returns null when there is no active network, so the null
                // check must come before isConnectedOrConnecting.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) HomeActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                    try {
                        // Opens the developer page with a VIEW intent; if no app can handle it,
                        // ActivityNotFoundException is caught and a toast is shown instead of
                        // crashing.
                        HomeActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                    } catch (ActivityNotFoundException e) {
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
                // Photo selection opens directly, with no ad.
                startActivity(new Intent(HomeActivity.this,SelectedPhotoActivity.class));

            }

        });

        ivcreation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The creation screen is started first and the interstitial is shown on top of it
                // only if it is ready; before the first onResume, or while it is still loading, no
                // ad is shown.
                startActivity(new Intent(HomeActivity.this, AD_CreationACtivity.class));

                if (interstitialAd != null && interstitialAd.isLoaded())
                    HomeActivity.this.interstitialAd.show();

            }

        });


    }

/**
 * An inner (non-static) class, so it can call getPackageName and startActivity and use versionName
 * and the dialog fields of the enclosing activity.
 */
public class VersionCheckTask extends AsyncTask<Void, Void, String> {


    @Override
    public String doInBackground(Void... params) {
        try {
            // Fetch the store listing and read the published version name
            org.jsoup.Connection connection = org.jsoup.Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it");
            // The timeout is 30000 ms, so a stalled connection gives up after 30 seconds and falls
            // through to the null return.
            connection.timeout(30000);
            // A fixed browser user-agent string and referrer header are sent with every request.
            connection.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
            connection.referrer("http://www.google.com");
            // Selects elements with class htlgb that lie inside hAyfc elements; ownText takes only
            // the element's direct text, not the text of its children.
            return connection.get()
                    .select(".hAyfc .htlgb")
                    .get(7)
                    .ownText();
        } catch (Exception e) {

            return null;
        }
    }

    @Override
    public void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);
        // A null or empty result means the check failed or found nothing, and then no dialog is
        // shown.
        if (onlineVersion != null && !onlineVersion.isEmpty()) {
            // An exact string comparison, so any difference triggers the dialog. For example,
            // installed "1.2" against store "1.2.0" counts as different, and so does an older
            // store version.
            if (!versionName.equals(onlineVersion)) {
                //show dialog
                final Dialog dialog = new Dialog(HomeActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The transparent window background lets the shape of the dialog layout show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.ad_update_dailog);
                // Back presses and outside touches do not close it; it closes only through tvlater
                // or tvupdate.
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
                        // Opens this package's store page and then closes the dialog.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        dialog.dismiss();
                    }
                });
                try {
                    // show can throw if the activity's window is gone by the time the background
                    // check returns; such an exception is swallowed, and no dialog appears.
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
        // A new instance is created on every resume, so returning from another screen loads a
        // fresh ad; the previous instance is dropped.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener gets this instance's ad events and is given the activity.
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after teardown; the runtime may ignore the
        // request.
        Runtime.getRuntime().gc();
    }
}
