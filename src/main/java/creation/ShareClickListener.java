package creation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class ShareClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public ShareClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The variable is typed as Activity, but the cast still requires the adapter's callback to
        // be the creation activity.
        Activity activity = (AD_CreationACtivity) adapter.callback;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        // The message takes the app name twice from the app_name string resource and puts the
        // package name into a store page address.
        intent.putExtra("android.intent.extra.TEXT",
                new StringBuilder("Hey, I use this ").append(activity.getResources().getString(R.string.app_name))
                .append(" and live my imagination, How's it ? install and show your imagination\nMay be you will also enjoy it.\n\no--------------------o\n\nVisit https://play.google.com/store/apps/details?id=")
                .append(activity.getPackageName()).append(" \nand install ")
                .append(activity.getResources().getString(R.string.app_name)).toString());
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AD_CreationACtivity.videoFiles.get(position))));
        // createChooser shows the app picker every time instead of letting a default app take the
        // share.
        activity.startActivity(Intent.createChooser(intent, "share video using"));
    }
}
