/*
 * Exit-confirmation screen that lists a fixed set of apps in a three-column grid and lets the user
 * confirm or cancel leaving. Every entry is added to appInfos, and the list is shuffled before it
 * is bound to AppListAdapter, so the order changes each time the screen is created. "Yes" finishes
 * with RESULT_OK and "No" finishes without setting a result, so the caller gets the platform
 * default of RESULT_CANCELED. Back is ignored, so these two buttons are the only way to leave.
 */
package norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import applist.AppInfo;
import applist.AppListAdapter;

import apputil.AppLinks;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;

public class ExityActivity extends AppCompatActivity {
    /**
     * Filled by the addApp calls in onCreate and then shuffled in place before the adapter gets
     * it.
     */
    public ArrayList<AppInfo> appInfos = new ArrayList<AppInfo>();
    public AppListAdapter appAdapter;
    public RecyclerView appList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each call gets a name, an icon image link, a store link and the target list.
        AppLinks.addApp("MV Video Master - Music Video Master", "https://lh3.googleusercontent.com/CJMj_4JZ1B4kaUliJFNaKJCGrg7Rfs_t5DwWptEasopUOs7hrjHZty6bbw55rVO8Ag=s180", "https://play.google.com/store/apps/details?id=com.example.app1", appInfos);
        AppLinks.addApp("MV Video Master for MV Master - Best Status Maker", "https://play-lh.googleusercontent.com/NyHBpDpjM0lMWEHxA-ySp-TgdSPjlQ3hodhwn2unPbyJgmYE85dPu7KXakiGu24cjEo=s180-rw", "https://play.google.com/store/apps/details?id=com.example.app2", appInfos);
        AppLinks.addApp("Photo Video Movie Maker With Music Photo Slideshow", "https://lh3.googleusercontent.com/vpKyTuublLCe6rbUFbX7lc_cBn8p7b6hwkmzjO7qe5iRE-cu_83b1sfRee3_qJDXU5o=s180", "https://play.google.com/store/apps/details?id=com.example.app3", appInfos);
        AppLinks.addApp("Animation Effect Video Maker With Music", "https://lh3.googleusercontent.com/1DIXb14D_uelOWKEn7hUFj0hIclvqcqqjXKIoOjTKTL8rL4ly_lx5i5o55aDBLpvhQ=s180", "https://play.google.com/store/apps/details?id=com.example.app4", appInfos);
        AppLinks.addApp("Heart Photo Effect Video Maker With Music", "https://lh3.googleusercontent.com/MCWelrPdZnEDuNxAHAYcbhUiW-ycy3kzPB1bs3Sg1m74PSYhzbOqUEP9ak1PAsPekX8=s180", "https://play.google.com/store/apps/details?id=com.example.app5", appInfos);
        AppLinks.addApp("Photo Effect Animation Video Maker", "https://lh3.googleusercontent.com/DODc5kCF21N4ByzgljKt602cpdpEtbJN_QlR1svCxHMI5fMs9hzUaye8Of6FCwfhog=s180", "https://play.google.com/store/apps/details?id=com.example.app6", appInfos);
        AppLinks.addApp("Love Photo Effect Video Maker", "https://lh3.googleusercontent.com/hRf-PcQpH58N6IPYB3dJ4HMIKnJTamBSAWYJWLzSBSn5L8q-V8Vq9pX4IMHHlTLEoxA=s180", "https://play.google.com/store/apps/details?id=com.example.app7", appInfos);


        // Shuffles after every entry has been added, so the grid order is random on each creation.
        Collections.shuffle(appInfos);
        appList = findViewById(R.id.rvApplist);
        // Fixed size is set because the list is built in full before the adapter is attached and
        // does not change afterwards.
        appList.setHasFixedSize(true);
        appList.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        appAdapter = new AppListAdapter(this, appInfos);
        appList.setAdapter(appAdapter);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK tells the caller the user chose to exit.
                setResult(RESULT_OK);
                finish();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller sees RESULT_CANCELED and stays open.
                finish();
            }
        });
    }

    /**
     * The body is empty, so Back neither finishes the screen nor sets a result.
     */
    @Override
    public void onBackPressed() {

    }
}
