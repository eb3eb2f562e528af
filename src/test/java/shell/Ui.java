/*
 * Shared Robolectric helpers for the screen tests: each action idles the main looper for 100 ms so
 * posted work runs before the caller asserts, and target turns a started intent into one string to
 * compare.
 */
package shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;

final class Ui {
    /**
     * The prefix that target gives an implicit view intent before its data.
     */
    static final String VIEW = Intent.ACTION_VIEW + " ";
    static final String PKG = "norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster";

    // ad callbacks, layout passes
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns the next started intent, or null when the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }
}
