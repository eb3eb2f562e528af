/*
 * Drives the saved-videos list, the video player and the share screen under Robolectric, asserting
 * on the intents each screen starts, its dialogs, toasts and view state. Files are written with
 * write into the public Movies folder or the app cache before a screen opens, because the screens
 * read the file system as they are created. The Ui helpers open each activity and idle the main
 * looper, so every assertion runs after posted work has drained. answer pairs a delete tap on the
 * first list row with a tap on one button of the dialog that tap shows.
 */
package shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static shell.Ui.*;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import creation.*;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.*;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Saved videos, player and share screen. */
@RunWith(RobolectricTestRunner.class)
public class CreationScreensTest {

    /**
     * Creates dir if it is absent and fills name with size zero bytes; size matters, since the
     * list test expects the 1024-byte clip to be left out while the 2048-byte ones are listed.
     */
    static File write(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), new byte[size]).toFile();
    }

    /**
     * Always acts on row 0: after each confirmed delete the list shrinks, so the next call reaches
     * the next file. The dialog is fetched as the latest one shown, so the delete tap must come
     * before getButton; idle lets the deletion and list refresh run before the caller checks the
     * file.
     */
    static void answer(AD_CreationACtivity c, int button) {
        c.recyclerView.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void creationsListBigVideosByNameDescendingAndDeleteOnYes() throws Exception {
        // Opened before any file exists, so the empty layout must show.
        AD_CreationACtivity none = open(AD_CreationACtivity.class, null);
        assertEquals(View.VISIBLE, none.emptyLayout.getVisibility());

        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Only a.mp4 and b.mkv should be listed: c.mp4 is smaller and d.txt has another extension.
        File a = write(movies, "a.mp4", 2048), b = write(movies, "b.mkv", 2048);
        write(movies, "c.mp4", 1024);
        write(movies, "d.txt", 2048);
        AD_CreationACtivity c = open(AD_CreationACtivity.class, null);
        // Names sort descending, so b.mkv comes before a.mp4; videoFiles is static and holds full
        // paths.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), AD_CreationACtivity.videoFiles);
        assertEquals(View.GONE, c.emptyLayout.getVisibility());
        View row = c.recyclerView.getChildAt(0);
        assertEquals("b.mkv", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        // Tapping the thumbnail starts the player with the file path in the videourl extra.
        row.findViewById(R.id.iv_creationimage).performClick();
        Intent play = shadowOf(c).getNextStartedActivity();
        assertEquals(AA_VideoView.class.getName(), target(play));
        assertEquals(b.getPath(), play.getStringExtra("videourl"));
        row.findViewById(R.id.ll_share).performClick();
        // Share starts a chooser; the send intent sits inside it as EXTRA_INTENT and carries a
        // file Uri of the row's video.
        Intent send = shadowOf(c).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Each pass first cancels, which must keep the file, then confirms, which deletes it; b
        // goes before a because answer always hits row 0 of the descending list.
        for (File f : new File[]{b, a}) {
            answer(c, DialogInterface.BUTTON_NEGATIVE);
            assertTrue(f.exists());
            answer(c, DialogInterface.BUTTON_POSITIVE);
            assertFalse(f.exists());
        }
        // Once the last file is gone the empty layout returns and a toast reports it.
        assertEquals(View.VISIBLE, c.emptyLayout.getVisibility());
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());

        // The create button opens the photo picker screen by class name and finishes the list.
        assertEquals(PKG + ".activities.SelectedPhotoActivity", target(click(c, R.id.createnewvideo)));
        assertTrue(c.isFinishing());
    }

    @Test
    public void playerPlaysPausesSeeksAndShowsThumbnailAtEnd() throws Exception {
        // The player reads its path from the videourl extra; addMediaInfo gives Robolectric's
        // media player a duration of 125000 ms for that source.
        String path = write(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4", 2048).getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(125000, 0));
        AA_VideoView v = open(AA_VideoView.class, new Intent().putExtra("videourl", path));
        ShadowVideoView video = shadowOf(v.videoView);
        // A separate player is prepared on the same source and handed to the captured prepared
        // listener by hand, so the screen sees a ready player with the 125000 ms duration.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        video.getOnPreparedListener().onPrepared(player);
        assertEquals(125000, v.seekBar.getMax());
        // 125000 ms is 125 s, which is 2 minutes 5 seconds, shown as 02:05.
        assertEquals("02:05", v.endTimeView.getText().toString());

        v.playButton.performClick();
        assertTrue(v.videoView.isPlaying());
        assertEquals(View.GONE, v.thumbnailView.getVisibility());
        // A tap on the video container pauses playback.
        v.videoContainer.performClick();
        assertFalse(v.videoView.isPlaying());

        // The seek takes effect in onStopTrackingTouch: 65000 ms becomes the position and the
        // start label reads 01:05, while the paused state is kept.
        v.seekBar.setProgress(65000);
        v.onStopTrackingTouch(v.seekBar);
        assertEquals(65000, v.videoView.getCurrentPosition());
        assertEquals("01:05", v.startTimeView.getText().toString());
        assertFalse(v.videoView.isPlaying());

        v.playButton.performClick();
        // Completion brings back the thumbnail, resets progress to 0 and clears the playing flag.
        video.getOnCompletionListener().onCompletion(player);
        assertEquals(View.VISIBLE, v.thumbnailView.getVisibility());
        assertEquals(0, v.seekBar.getProgress());
        assertFalse(v.playing);
        // Minutes are not folded into hours: 3723000 ms is 3723 s, which is 62 minutes and 3
        // seconds.
        assertEquals("62:03", AA_VideoView.formatTime(3723000));

        // Back finishes the player with RESULT_CANCELED.
        v.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(v).getResultCode());
        assertTrue(v.isFinishing());
    }

    @Test
    public void shareScreenSendsToInstalledAppAfterScanElseOpensItsStorePage() throws Exception {
        File clip = write(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4", 2048);
        // The share screen takes the video as a Uri in the VIDEO extra and hands its string form
        // to the player.
        AA_MyFriend m = open(AA_MyFriend.class, new Intent().putExtra("VIDEO", Uri.fromFile(clip)));
        Intent play = click(m, R.id.iv_Image);
        assertEquals(AA_VideoView.class.getName(), target(play));
        assertEquals(Uri.fromFile(clip).toString(), play.getStringExtra("videourl"));

        // Each button names one package; with none of them installed, each opens that package's
        // market details page and shows the app_not_install toast.
        int[] ids = {R.id.wa, R.id.fb, R.id.twitter, R.id.insta};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.twitter.android", "com.instagram.android"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(VIEW + "market://details?id=" + apps[i], target(click(m, ids[i])));
            assertEquals(m.getString(R.string.app_not_install), ShadowToast.getTextOfLatestToast());
        }

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once the first package is installed its button starts nothing directly and instead
        // passes the clip path to the media scanner.
        shadowOf(m.getPackageManager()).installPackage(whatsapp);
        assertNull(click(m, R.id.wa));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(clip.getPath()));
        // Robolectric's scanner never calls back: the system would hand over this uri
        Uri scanned = Uri.parse("content://media/external/video/media/7");
        // The listener receives the scanned content Uri and puts it into a video send intent
        // addressed to that package.
        new ShareToAppScanListener(m, "com.whatsapp").onScanCompleted(clip.getPath(), scanned);
        Intent send = shadowOf(m).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/*", send.getType());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The more button also scans first; its listener wraps the send intent in a chooser
        // instead of naming a package.
        assertNull(click(m, R.id.more));
        new ShareToAllScanListener(m).onScanCompleted(clip.getPath(), scanned);
        Intent chooser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(scanned, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Home returns with FLAG_ACTIVITY_CLEAR_TOP, so screens stacked above HomeActivity are
        // cleared.
        Intent home = click(m, R.id.ivHome);
        assertEquals(HomeActivity.class.getName(), target(home));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
