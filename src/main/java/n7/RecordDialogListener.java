package n7;

import android.app.ProgressDialog;

import java.io.File;

import n6.AudioWriter;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.activities.MovieActivity;

import q6.AudioEncoder;

/**
 * What RecordCallback reports a save to: the screen, its progress dialog, the movie file and the
 * recorder that made it.
 */
public class RecordDialogListener implements AudioWriter.SaveListener {

    public final MovieActivity activity;
    public final File outputFile;
    public final ProgressDialog progressDialog;
    public final AudioEncoder recorder;

    public RecordDialogListener(MovieActivity activity, File outputFile, ProgressDialog progressDialog, AudioEncoder recorder) {
        this.activity = activity;
        this.outputFile = outputFile;
        this.progressDialog = progressDialog;
        this.recorder = recorder;
    }
}
