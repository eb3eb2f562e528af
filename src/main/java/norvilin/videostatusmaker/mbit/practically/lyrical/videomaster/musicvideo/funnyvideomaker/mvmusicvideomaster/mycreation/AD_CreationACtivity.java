/*
 * Lists the video files in the shared public Movies directory and hands them to a RecyclerView
 * adapter, with a native ad at the top and an interstitial reloaded on every resume. onCreate
 * rebuilds the static path list from scratch: it drops tiny files, keeps paths naming .mp4 or
 * .mkv, and sorts them in descending string order. The list or an empty-state layout is shown
 * depending on whether any video was found. The create button leaves for photo selection and
 * closes this screen.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import creation.CreationListener;
import creation.CreationAdapter;
import creation.CreationCloseCallback;
import creation.CreationNativeAdListener;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.SelectedPhotoActivity;

public class AD_CreationACtivity extends Activity implements CreationAdapter.CreationCallback {


    /**
     * Static, so it is shared across instances; onCreate clears it first and the adapter receives
     * this same list object.
     */
    public static ArrayList<String> videoFiles = new ArrayList<>();
    public CreationAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public LinearLayout emptyLayout;

    public LinearLayout createVideoButton;
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        LinearLayout nativeAdLayout;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeAdLayout=findViewById(R.id.native_ad_container);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.admob_native));
        adLoaderBuilder.forUnifiedNativeAd(new CreationNativeAdListener(this, nativeAdLayout));
        NativeAdOptions options =
                new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build();
        adLoaderBuilder.withNativeAdOptions(options);
        adLoaderBuilder.withAdListener(new CreationListener(this));
        AdLoader adLoader = adLoaderBuilder.build();
        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);


        emptyLayout= findViewById(R.id.newstart);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Replace the VM policy with an empty one, so no violations are detected
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        videoFiles.clear();

        File directory = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)));
        // listFiles returns null when the directory is missing or can't be read, which takes the
        // "Empty Folder" branch and leaves the list empty.
        File[] files = directory.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                String fileFullName = files[i].toString();
                File file = new File(fileFullName);
                Log.d("" + file.length(), "" + file.length());
                // Files of 1024 bytes or less are only logged and left out of the list; nothing is
                // removed from disk.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The match is a substring test on the whole path, so a name like
                    // "clip.mp4.txt" is also kept.
                    if (fileFullName.contains(".mp4") || fileFullName.contains(".mkv")) {
                        videoFiles.add(fileFullName);
                    }
                }
                System.out.println(fileFullName);
            }
            // Sorting then reversing gives descending lexical order by full path, e.g. "b.mp4"
            // before "a.mp4", whatever order the loop added them in.
            Collections.sort(videoFiles);
            Collections.reverse(videoFiles);
        } else {
            System.out.println("Empty Folder");
        }


        recyclerView = findViewById(R.id.rv_mycreation);
        recyclerView.setHasFixedSize(true);

        // An empty list shows the empty-state layout in place of the RecyclerView.
        if (videoFiles.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        createVideoButton = findViewById(R.id.createnewvideo);
        createVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AD_CreationACtivity.this, SelectedPhotoActivity.class);
                startActivity(intent);
                // This screen is finished, so backing out of photo selection does not return here.
                finish();
            }
        });
        // Applied to a list already in descending order, this sort and reverse ends in the same
        // descending order.
        Collections.sort(videoFiles);
        Collections.reverse(videoFiles);

        adapter = new CreationAdapter(this, this, videoFiles);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh interstitial is created and loaded on each resume, replacing any earlier one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new CreationCloseCallback(this));

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
