/*
 * Opens AA_VideoView for the AA_MyFriend activity's current video, then shows that activity's
 * interstitial if it is loaded. It keeps no row position, so one instance serves whatever path the
 * activity holds.
 */
package creation;

import android.content.Intent;
import android.view.View;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_VideoView;

public class VideoOpenClickListener implements View.OnClickListener {
    public final AA_MyFriend activity;

    public VideoOpenClickListener(AA_MyFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AA_VideoView.class);
        // videoPath is read at click time, not at construction, so a path set after this listener
        // was made is still used.
        intent.putExtra("videourl", activity.videoPath);
        activity.startActivity(intent);

        // The field can be null because MyFriendCloseCallback clears it, so check it before
        // calling isLoaded() and show().
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
