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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import c3.d_2;
import c3.e_2;
import c3.l_2;
import c3.o_2;
import c3.t_2;

import e3.c_2;

import f4.bk2;
import f4.gb;
import f4.gj2;
import f4.i5_2;
import f4.pj2;
import f4.q2_2;
import f4.qi2;
import f4.tj2;

import g.h_2;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.HomeActivity;

import creation.MyFriendCloseCallback;
import creation.MyFriendListener;
import creation.NativeAdPopulator;
import creation.ShareToAllScanListener;
import creation.ShareToAppScanListener;
import creation.VideoOpenClickListener;

/**
 * Share screen for a finished video, which arrives as a URI in the "VIDEO" extra. It shows a
 * native ad and offers sharing to specific apps or to any app.
 */
public class AA_MyFriend extends h_2 implements View.OnClickListener {
    public static final int ZERO = 0;
    public ImageView facebookButton;
    public ImageView twitterButton;
    public ImageView whatsappButton;
    public LinearLayout homeButton;
    public ImageView instagramButton;
    public ImageView moreButton;
    public ImageView videoImage;
    public l_2 interstitialAd;
    public Uri videoUri;
    public String videoPath;

    /**
     * getPackageInfo throws NameNotFoundException when packageName is not installed (128 is
     * GET_META_DATA). If it is installed, the file is media-scanned first and the listener shares
     * it once the scan completes. Otherwise a toast is shown and the store page for that package
     * opens.
     */
    public void shareToApp(String path, String packageName) {
        boolean result = true;
        try {
            getPackageManager().getPackageInfo(packageName, 128);
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        if (result) {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new ShareToAppScanListener(this, packageName));
            return;
        }
        Toast.makeText(this, getString(R.string.app_not_install), 0).show();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + packageName));
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AA_MyFriend.this, HomeActivity.class);
        // 67108864 is FLAG_ACTIVITY_CLEAR_TOP: an existing HomeActivity is brought forward and the
        // activities above it, this one included, are closed.
        intent.setFlags(67108864);
        startActivity(intent);

        if (interstitialAd != null) {
            if (interstitialAd.a()) {
                interstitialAd.f();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN. requestWindowFeature has to come
        // before setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_friends);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        LinearLayout googleLayout = findViewById(R.id.native_ad_container);
        {
            String unitId = getString(R.string.admob_native);
            o_2.k(this, "context cannot be null");
            gj2 googleMobileAds = tj2.j.b;
            gb loaderOptions = new gb();
            googleMobileAds.getClass();
            bk2 unifiedNativeAdLoader =
                    (bk2) new pj2(googleMobileAds, this, unitId, loaderOptions).b(this, false);
            NativeAdPopulator googleAdPopulator = new NativeAdPopulator(this, (LinearLayout) googleLayout);
            try {
                if (false) {
                    throw new RemoteException();
                }
                unifiedNativeAdLoader.O1(new i5_2(googleAdPopulator));
            } catch (RemoteException e) {
                t3.a_2.X1("Failed to add google native ad listener", e);
            }
            t_2 videoOptions = new t_2.a_2().a();
            c_2.a_2 adOptionsBuilder = new c_2.a_2();
            adOptionsBuilder.d = videoOptions;
            c_2 adOptions = adOptionsBuilder.a();
            try {
                if (false) {
                    throw new RemoteException();
                }
                unifiedNativeAdLoader.b3(new q2_2(adOptions));
            } catch (RemoteException e2) {
                t3.a_2.X1("Failed to specify native ad options", e2);
            }
            MyFriendListener activityAdListener = new MyFriendListener(this);
            try {
                if (false) {
                    throw new RemoteException();
                }
                unifiedNativeAdLoader.L1(new qi2(activityAdListener));
            } catch (RemoteException e3) {
                t3.a_2.X1("Failed to set AdListener.", e3);
            }
            d_2 unifiedNativeAdLoader2;
            try {
                if (false) {
                    throw new RemoteException();
                }
                unifiedNativeAdLoader2 = new d_2(this, unifiedNativeAdLoader.S2());
            } catch (RemoteException e4) {
                t3.a_2.T1("Failed to build AdLoader.", e4);
                unifiedNativeAdLoader2 = null;
            }
            unifiedNativeAdLoader2.a(new e_2.a_2().a());
        }

        // videoPath is the URI's string form and is used only for the thumbnail and the log. If
        // the extra is absent, it becomes the text "null".
        videoUri = getIntent().getParcelableExtra("VIDEO");

        videoPath = String.valueOf(videoUri);
        Log.e("PATH", videoPath);

        homeButton = findViewById(R.id.ivHome);
        homeButton.setOnClickListener(this);

        videoImage = findViewById(R.id.iv_Image);

        t1.c_2.c(this).c(this).j(videoPath).f(videoImage);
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
        // A new interstitial is created and configured on every resume, replacing the one from the
        // previous visit.
        interstitialAd = new l_2(this);
        interstitialAd.d(getResources().getString(R.string.admob_interstitial));
        interstitialAd.b(new e_2.a_2().a());
        interstitialAd.c(new MyFriendCloseCallback(this));
    }

    /**
     * The listener receives the share request only after the media scan of path completes.
     */
    public void shareToAll(String path) {
        MediaScannerConnection.scanFile(this, new String[]{path}, null, new ShareToAllScanListener(this));
    }

    @Override
    public void onClick(View view) {
        // Every share case passes videoUri.getPath(), the local path, not the URI string used for
        // the thumbnail.
        switch (view.getId()) {
            case R.id.twitter:
                getString(R.string.app_name);
                shareToApp(videoUri.getPath(), "com.twitter.android");
                return;
            case R.id.fb:
                getString(R.string.app_name);
                shareToApp(videoUri.getPath(), "com.facebook.katana");
                return;
            case R.id.insta:
                getString(R.string.app_name);
                shareToApp(videoUri.getPath(), "com.instagram.android");
                return;
            case R.id.ivHome:
                onBackPressed();
                return;
            case R.id.more:
                getString(R.string.app_name);
                shareToAll(videoUri.getPath());
                return;
            case R.id.wa:
                getString(R.string.app_name);
                shareToApp(videoUri.getPath(), "com.whatsapp");
                return;
            default:
                return;
        }
    }
}
