/*
 * Runs the main menu screen that follows the start screen. Five image buttons share one click
 * handler, which opens the home screen, a store page, the privacy screen or a share chooser for a
 * banner image. On create it asks for any storage and camera permission not yet granted and starts
 * loading a native ad into the ad container. Every onResume creates and loads a fresh
 * interstitial, which the start button and a back press show only once it has loaded. Back opens
 * the exit screen for result 101, and a denied permission from request 111 closes this screen.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;

import com.google.android.gms.ads.formats.NativeAdOptions;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

import adlisteners.ActivityAdListener;
import adlisteners.InterstitialCallback;
import adlisteners.NativeAdPopulator;

public class SplashScreen extends AppCompatActivity implements View.OnClickListener {

    public ImageView startButton;
    public ImageView moreButton;
    public ImageView rateButton;
    public ImageView privacyButton;
    public ImageView shareButton;
    /**
     * Replaced by a new, loading instance on every onResume, so it stays null until the first
     * onResume runs.
     */
    public InterstitialAd interstitialAd;

    /**
     * Set only by the share case: a FileProvider content URI on API 23 and up, a plain file URI
     * below that.
     */
    public Uri shareUri;

    @Override
    public void onBackPressed() {
        // Request code 101 is matched in onActivityResult: when the exit screen returns RESULT_OK,
        // this screen finishes too. The interstitial is shown only when isLoaded() returns true.
        startActivityForResult(new Intent(SplashScreen.this, ExityActivity.class), 101);
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // These defaults are shared by the cases. Message is filled only on a failure path, and
        // duration changes only in the "more" case.
        Intent intent = null;
        String message = "";
        int duration = Toast.LENGTH_SHORT;
        switch (v.getId()) {
            case R.id.ll_Start:
                intent = new Intent(this, HomeActivity.class);
                // This screen is not finished here, so it stays under the home screen and shows
                // again when the user comes back.
                startActivity(intent);

                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                break;

            case R.id.ll_more:
                if (isNetworkAvailable()) {
                    // Only this case uses a long toast. Without a network, duration stays short.
                    duration = Toast.LENGTH_LONG;
                    try {
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                        startActivity(intent);
                        // Breaking inside the try skips the toast. Only a missing activity or a
                        // lost network reaches the toast below.
                        break;
                    } catch (ActivityNotFoundException e) {
                        // Duration was already set to long before the try, so this failure toast
                        // is long too.
                        message = "You don't have Google Play installed";
                    }

                } else {
                    message = "No Internet Connection..";
                }
                Toast.makeText(this, message, duration).show();
                break;

            case R.id.rateus:
                if (isNetworkAvailable()) {
                    try {
                        // A market: URI needs an app that handles that scheme. Without one,
                        // startActivity throws ActivityNotFoundException and the toast explains
                        // it.
                        intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                        break;
                    } catch (ActivityNotFoundException e) {
                        message = "You don't have Google Play installed";
                    }
                } else {
                    message = "No Internet Connection..";
                }
                // Unlike the "more" case, this toast is always short, whatever the cause.
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;

            case R.id.privacy:
                intent = new Intent(SplashScreen.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                break;

            case R.id.share:

                // The banner resource is written to image.png in the external cache directory,
                // replacing the previous copy on each share.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
                File file = new File(getExternalCacheDir() + "/image.png");
                try {
                    FileOutputStream fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    // A failed write is rethrown unchecked, so the chooser below is never opened
                    // with a missing file.
                    throw new RuntimeException(e);
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The text names the app twice and ends with a store link built from this package
                // name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder("Hey, I use this ").append(getResources().

                        getString(R.string.app_name)).append(" and live my imagination, How's it ? install and show your imagination\nMay be you will also enjoy it.\n\no--------------------o\n\nVisit https://play.google.com/store/apps/details?id=").append(getPackageName()).append(" \nand install " + getResources().getString(R.string.app_name)).toString());

                // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                // with the authority "<package>.provider" covers this file's directory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(SplashScreen.this, getPackageName() + ".provider", file);
                } else {
                    shareUri = Uri.fromFile(file);
                }

                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Ask for the storage and camera permissions that are not granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only missingPermissions decides what is requested; it receives each permission that
            // checkPermission finds missing.
            List<String> missingPermissions = new ArrayList();
            List<String> missingPermissionNames = new ArrayList();
            // A name is added only when checkPermission returns false. For example, if READ is
            // missing and no rationale is due, the list gets the READ permission and the names get
            // "Read Storage". If a rationale is due, only the list gets it.
            if (!checkPermission(missingPermissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                missingPermissionNames.add("Read Storage");
            }
            if (!checkPermission(missingPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                missingPermissionNames.add("Write Storage");
            }
            if (!checkPermission(missingPermissions, "android.permission.CAMERA")) {
                missingPermissionNames.add("Camera");
            }
            if (missingPermissions.size() > 0) {
                // Request code 111 is what onRequestPermissionsResult checks before it looks at
                // the results.
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 111);
            }
        }

        // The builder registers NativeAdPopulator to fill adContainer, adds default video options
        // and ActivityAdListener for ad events, then builds the loader and sends one request.
        LinearLayout adContainer = findViewById(R.id.native_ad_container);
        {
            String unitId = getString(R.string.admob_native);
            AdLoader.Builder adLoaderBuilder =
                    new AdLoader.Builder(this, unitId);
            NativeAdPopulator googleAdPopulator = new NativeAdPopulator(this, adContainer);
            try {
                if (false) {
                    throw new RemoteException();
                }
                adLoaderBuilder.forUnifiedNativeAd(googleAdPopulator);
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to add google native ad listener", e);
            }
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(videoOptions);
            NativeAdOptions adOptions = adOptionsBuilder.build();
            try {
                if (false) {
                    throw new RemoteException();
                }
                adLoaderBuilder.withNativeAdOptions(adOptions);
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to specify native ad options", e);
            }
            ActivityAdListener activityAdListener = new ActivityAdListener(this);
            try {
                if (false) {
                    throw new RemoteException();
                }
                adLoaderBuilder.withAdListener(activityAdListener);
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                if (false) {
                    throw new RemoteException();
                }
                adLoader = adLoaderBuilder.build();
            } catch (RemoteException e) {
                Log.e("Ads", "Failed to build AdLoader.", e);
                adLoader = null;
            }
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // All five buttons go to onClick, which tells them apart by view id.
        startButton = findViewById(R.id.ll_Start);
        moreButton = findViewById(R.id.ll_more);
        rateButton = findViewById(R.id.rateus);
        privacyButton = findViewById(R.id.privacy);
        shareButton = findViewById(R.id.share);

        startButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen, from the home or the exit screen, starts a new ad request,
        // so a shown ad is not reused.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The callback gets this activity, so it can act on the screen when the interstitial's
        // events fire.
        interstitialAd.setAdListener(new InterstitialCallback(this));
    }

    // Collects a missing permission; false when it is missing and no rationale should be shown
    public final boolean checkPermission(List<String> list, String permission) {
        // Below API 23 every permission counts as granted and nothing is
        // added to the list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PERMISSION_GRANTED) {
            return true;
        }
        list.add(permission);
        // Returns true when a rationale should be shown, so that permission still goes into the
        // list but the caller skips adding its name.
        return shouldShowRequestPermissionRationale(permission);
    }

    public boolean isNetworkAvailable() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request 101 closes this screen.
        if (resultCode == RESULT_OK && requestCode == 101) {
            finish();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // All three start as granted, because permissions granted before the request are absent
        // from permissions[] and must not count as denied.
        Map permissionResults = new HashMap();
        permissionResults.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(PERMISSION_GRANTED));
        permissionResults.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(PERMISSION_GRANTED));
        permissionResults.put("android.permission.CAMERA", Integer.valueOf(PERMISSION_GRANTED));
        for (int index = 0; index < permissions.length; index++) {
            // Results override the defaults by index. For example, if only CAMERA was requested
            // and denied, the map holds READ=granted, WRITE=granted and CAMERA=denied, so the
            // check below fails.
            permissionResults.put(permissions[index], Integer.valueOf(grantResults[index]));
        }
        // Denial of any one of the three shows a long toast and closes the
        // screen.
        if ((((Integer) permissionResults.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() != PERMISSION_GRANTED || ((Integer) permissionResults.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() != PERMISSION_GRANTED || ((Integer) permissionResults.get("android.permission.CAMERA")).intValue() != PERMISSION_GRANTED) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The toast uses the application context so it still shows after finish() closes this
            // activity.
            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
