/*
 * Starts the app as a launcher would: resolves the MAIN/LAUNCHER intent, checks that the
 * application class has already set up ads and push display, then runs StartActivity until it
 * hands over to SplashScreen. Each screen reached is printed to standard output. The main looper
 * is advanced by five seconds, because the start screen only moves on after that delay.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.onesignal.OneSignal;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.MyApplication;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.SplashScreen;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does and prints each screen it reaches: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsStartThenSplashScreen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so the manifest's launcher activity is found.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // MyApplication set up the ad and push stand-ins before any screen
        assertTrue(MobileAds.initialized);
        // The push library is set to show messages that arrive in focus as notifications.
        assertEquals(OneSignal.OSInFocusDisplayOption.Notification, OneSignal.current.inFocusDisplaying);
        // The manifest must declare StartActivity as the launcher entry.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(StartActivity.class.getName(), launcher.activityInfo.name);

        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        System.out.println("Screen: " + start.getClass().getSimpleName());
        // The splash waits five seconds, then hands over and closes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the delay the start screen has started SplashScreen and is finishing.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The splash is built from the intent the start screen sent, so any extras carry over.
        Activity splash = Robolectric.buildActivity(SplashScreen.class, next).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
    }
}
