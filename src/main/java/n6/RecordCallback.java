/*
 * Handles the end of an encoder recording by saving the written audio on the given handler's
 * thread, then reporting the outcome on the main thread. The save's success flag is captured in a
 * final local so the main-thread runnable can read it. That runnable dismisses the progress dialog
 * and either opens the result screen or shows an error toast.
 */
package n6;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.MovieActivity;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

import n7.RecordDialogListener;

import q6.AudioEncoder;

public class RecordCallback implements AudioEncoder.EncoderCallback {

    public final Handler handler;
    public final AudioWriter.SaveListener listener;
    public final AudioWriter writer;
    public final AudioEncoder encoder;

    public RecordCallback(AudioWriter writer, AudioEncoder encoder, Handler handler, AudioWriter.SaveListener listener) {
        this.writer = writer;
        this.encoder = encoder;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onRecordFinished(boolean succeed) {
        // Drops the encoder's reference to its pending file before the save is queued.
        encoder.pendingFile = null;
        handler.post(new Runnable() {
            public void run() {
                boolean saved;
                try {
                    // The save runs on the thread of the handler passed in; an IOException marks
                    // the result as failed instead of propagating.
                    writer.save(listener);
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    saved = false;
                }
                // Copied to a final local because the anonymous runnable below can only capture
                // effectively final values.
                final boolean success = saved;
                if (listener != null) {
                    // Dialog, toast and activity work is posted to the main looper because the
                    // handler's thread need not be the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            RecordDialogListener dialogListener = (RecordDialogListener) listener;
                            File outputFile = dialogListener.outputFile;
                            dialogListener.progressDialog.dismiss();
                            if (success) {
                                // Let the media scanner pick up the new file, then open it
                                dialogListener.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                        Uri.fromFile(dialogListener.outputFile)));
                                // The result screen receives the output file's URI under the
                                // "VIDEO" extra.
                                Intent intent = new Intent(dialogListener.activity, AA_MyFriend.class);
                                intent.putExtra("VIDEO", Uri.fromFile(outputFile));
                                dialogListener.activity.startActivity(intent);
                                MovieActivity activity = dialogListener.activity;
                                InterstitialAd interstitialAd = activity.interstitialAd;
                                // The interstitial is shown only when one exists and has finished
                                // loading.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    activity.interstitialAd.show();
                                }
                            } else {
                                Toast.makeText(dialogListener.activity.getApplicationContext(), "Record error!", Toast.LENGTH_LONG).show();
                            }
                            // Whether or not the save succeeded, any audio error held by the
                            // recorder is reported in a second toast.
                            if (dialogListener.recorder.audioError != null) {
                                Toast.makeText(dialogListener.activity.getApplicationContext(),
                                        "record audio failed:" + dialogListener.recorder.audioError,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }
        });
    }
}
