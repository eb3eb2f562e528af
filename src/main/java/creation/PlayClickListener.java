/*
 * Opens the player for one saved video when its thumbnail is tapped, then shows the creation
 * activity's interstitial if one is ready. The path comes from the activity's static videoFiles
 * list at the position fixed when the row was bound.
 */
package creation;

import android.content.Intent;
import android.view.View;

import java.io.File;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_VideoView;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class PlayClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public PlayClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's callback must be the creation activity, which supplies both the Intent's
        // context and the interstitialAd field.
        AD_CreationACtivity activity = (AD_CreationACtivity) adapter.callback;
        File file = new File(AD_CreationACtivity.videoFiles.get(position));
        Intent intent = new Intent(activity, AA_VideoView.class);
        // This is the same "videourl" key that VideoOpenClickListener uses to pass a path to
        // AA_VideoView.
        intent.putExtra("videourl", file.toString());
        activity.startActivity(intent);
        // The player is started first; the interstitial is only touched when present and isLoaded()
        // returns true.
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
