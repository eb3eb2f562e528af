/*
 * Runs the share screen for a finished video. It takes a Uri from the "VIDEO" extra, shows its
 * thumbnail with Glide and opens the video when that image is tapped. Four buttons share to a
 * chosen app through shareToApp; a fifth uses shareToAll for any app. Both media-scan the file
 * first, and the scan listeners do the sharing. On create it loads a native ad, each onResume
 * loads a new interstitial, and back or home returns to HomeActivity and shows that interstitial
 * if it has loaded.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;

import com.google.android.gms.ads.formats.NativeAdOptions;

import androidx.appcompat.app.AppCompatActivity;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.HomeActivity;

import creation.MyFriendCloseCallback;
import creation.MyFriendListener;
import creation.NativeAdPopulator;
import creation.ShareToAllScanListener;
import creation.ShareToAppScanListener;
import creation.VideoOpenClickListener;

public class AA_MyFriend extends AppCompatActivity implements View.OnClickListener {
    public ImageView facebookButton;
    public ImageView twitterButton;
    public ImageView whatsappButton;
    public LinearLayout homeButton;
    public ImageView instagramButton;
    public ImageView moreButton;
    public ImageView videoImage;
    public InterstitialAd interstitialAd;
    /**
     * Read once in onCreate from the "VIDEO" extra. Its path part is what every share button
     * passes on.
     */
    public Uri videoUri;
    /**
     * The string form of videoUri is used for Glide and the log. If the extra is missing,
     * String.valueOf gives "null".
     */
    public String videoPath;

    /**
     * getPackageInfo throws NameNotFoundException when packageName is not installed (flag
     * GET_META_DATA). If it is installed, the file is media-scanned first and the listener shares
     * it once the scan completes. Otherwise a toast is shown and the store page for that package
     * opens.
     */
    public void shareToApp(String path, String packageName) {
        boolean result = true;
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        if (result) {
            // The scan runs in the background. The listener receives the target package, so the
            // share happens in its callback, not in this method.
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new ShareToAppScanListener(this, packageName));
            return;
        }
        Toast.makeText(this, getString(R.string.app_not_install), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("android.intent.action.VIEW");
        // A market: URI opens the store listing for that package when the app is not installed.
        intent.setData(Uri.parse("market://details?id=" + packageName));
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AA_MyFriend.this, HomeActivity.class);
        // An existing HomeActivity is brought forward and the
        // activities above it, this one included, are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // The interstitial is shown after HomeActivity is started, and only when its load has
        // finished.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_friends);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        LinearLayout googleLayout = findViewById(R.id.native_ad_container);
        {
            String unitId = getString(R.string.admob_native);
            AdLoader.Builder adLoaderBuilder =
                    new AdLoader.Builder(this, unitId);
            // This is the NativeAdPopulator from the creation package, bound to this screen's ad
            // container.
            NativeAdPopulator googleAdPopulator = new NativeAdPopulator(this, googleLayout);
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
            // MyFriendListener receives the native ad's load and failure events for this screen.
            MyFriendListener activityAdListener = new MyFriendListener(this);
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

        videoUri = getIntent().getParcelableExtra("VIDEO");

        videoPath = String.valueOf(videoUri);
        Log.e("PATH", videoPath);

        homeButton = findViewById(R.id.ivHome);
        homeButton.setOnClickListener(this);

        videoImage = findViewById(R.id.iv_Image);

        // Glide is given the Uri's string form, and it decodes a video frame as the thumbnail.
        com.bumptech.glide.Glide.with(this).load(videoPath).into(videoImage);
        // VideoOpenClickListener gets this activity, so it can reach videoUri when the image is
        // tapped.
        videoImage.setOnClickListener(new VideoOpenClickListener(this));

        whatsappButton = findViewById(R.id.wa);
        whatsappButton.setOnClickListener(this);

        facebookButton = findViewById(R.id.fb);
        facebookButton.setOnClickListener(this);

        twitterButton = findViewById(R.id.twitter);
        twitterButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.insta);
        instagramButton.setOnClickListener(this);

        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial on each resume means returning from a share target starts a fresh
        // request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // MyFriendCloseCallback gets this activity to act on the interstitial's events.
        interstitialAd.setAdListener(new MyFriendCloseCallback(this));
    }

    public void shareToAll(String path) {
        // No install check is needed here. ShareToAllScanListener shares once the scan completes.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, new ShareToAllScanListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.twitter:
                // getPath() passes the file-system path, not the full URI string, because the
                // media scanner takes paths.
                shareToApp(videoUri.getPath(), "com.twitter.android");
                return;
            case R.id.fb:
                shareToApp(videoUri.getPath(), "com.facebook.katana");
                return;
            case R.id.insta:
                shareToApp(videoUri.getPath(), "com.instagram.android");
                return;
            case R.id.ivHome:
                // The home button reuses onBackPressed, so it also clears to HomeActivity and may
                // show the interstitial.
                onBackPressed();
                return;
            case R.id.more:
                shareToAll(videoUri.getPath());
                return;
            case R.id.wa:
                shareToApp(videoUri.getPath(), "com.whatsapp");
                return;
            default:
                return;
        }
    }
}
