/*
 * Exercises the splash, exit, home and privacy screens and the ad callbacks the screens share, all
 * under Robolectric. Before each test the AsyncTask executor is replaced by one that drops its
 * tasks, so the home screen's version lookup never runs and the test feeds its outcome through
 * onPostExecute. Permissions and connectivity are set on the shadows before a screen opens or is
 * tapped, because the screens read them at that moment. Ui's open, click and target do the
 * launching and turn each started intent into a comparable string.
 */
package shell;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static shell.Ui.*;

import android.app.*;
import android.content.*;
import android.net.*;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.*;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.*;
import com.google.android.gms.ads.formats.*;

import java.io.File;
import java.lang.reflect.Field;

import adlisteners.*;
import adlisteners.NativeAdPopulator;
import adsupport.InterstitialAdListener;
import applist.AppInfo;
import creation.*;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.R;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.adcontent.*;
import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Splash, exit, home and privacy screens; ads on every screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * The three permissions the splash asks for, in the order it requests them.
     */
    static final String[] PERMS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noStoreFetch() {
        // skip the store fetch; results are fed by hand
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
    }

    /**
     * Grants all three first, so the splash makes no permission request.
     */
    SplashScreen splash() {
        shadowOf(app).grantPermissions(PERMS);
        return open(SplashScreen.class, null);
    }

    /**
     * Setting the active network to null makes the screens treat the device as offline.
     */
    void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void splashAsksForMissingPermissionsAndClosesOnDenial() {
        // Nothing is granted here, so the splash requests all three with code 111.
        SplashScreen s = open(SplashScreen.class, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(s).getLastRequestedPermission();
        assertEquals(111, asked.requestCode);
        assertArrayEquals(PERMS, asked.requestedPermissions);
        // One denial among the results, -1 for the camera, is enough to show the toast and finish.
        s.onRequestPermissionsResult(111, asked.requestedPermissions, new int[]{0, 0, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run"));
        assertTrue(s.isFinishing());

        SplashScreen granted = splash();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        // With everything granted, a later result with no denial leaves the splash open.
        granted.onRequestPermissionsResult(111, new String[]{CAMERA}, new int[]{0});
        assertFalse(granted.isFinishing());
    }

    @Test
    public void splashButtonsOpenScreensLinksAndShare() {
        SplashScreen s = splash();
        // Online, the more and rate buttons open store pages as ACTION_VIEW intents.
        assertEquals(HomeActivity.class.getName(), target(click(s, R.id.ll_Start)));
        assertEquals(PrivacyPolicyActivity.class.getName(), target(click(s, R.id.privacy)));
        assertEquals(VIEW + "https://play.google.com/store/apps/developer?id=Example+Studio", target(click(s, R.id.ll_more)));
        assertEquals(VIEW + "market://details?id=" + PKG, target(click(s, R.id.rateus)));
        goOffline();
        // Offline, both buttons start nothing and toast instead; the toast is reset each time so
        // the second check cannot pass on the first button's message.
        for (int id : new int[]{R.id.ll_more, R.id.rateus}) {
            ShadowToast.reset();
            assertNull(click(s, id));
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        }
        // Share needs no network: it writes image.png into the external cache and sends it inside
        // a chooser as a content Uri under the app's provider authority.
        Intent chooser = click(s, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("content://" + PKG + ".provider/external_cache/image.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(s.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void backOpensExitScreenWhoseYesAloneClosesSplash() {
        SplashScreen s = splash();
        // Back opens the exit screen for a result with request code 101; only RESULT_OK finishes
        // the splash.
        s.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(101, exit.requestCode);
        assertEquals(ExityActivity.class.getName(), target(exit.intent));
        shadowOf(s).receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(s.isFinishing());
        shadowOf(s).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(s.isFinishing());

        ExityActivity no = open(ExityActivity.class, exit.intent);
        // Back on the exit screen is ignored; only its buttons close it, no with RESULT_CANCELED
        // and yes with RESULT_OK.
        no.onBackPressed();
        assertFalse(no.isFinishing());
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());
        ExityActivity yes = open(ExityActivity.class, exit.intent);
        yes.findViewById(R.id.yes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());
    }

    @Test
    public void exitScreenGridShowsAppsWithGlideIconsAndOpensStorePage() throws Exception {
        ExityActivity e = open(ExityActivity.class, null);
        // The app grid uses three columns; a tap on a cell opens that entry's url with
        // ACTION_VIEW.
        assertEquals(3, ((GridLayoutManager) e.appList.getLayoutManager()).getSpanCount());
        View row = e.appList.getChildAt(0);
        assertEquals(e.appInfos.get(0).name, ((TextView) row.findViewById(R.id.tvAppName)).getText().toString());
        row.performClick();
        assertEquals(VIEW + e.appInfos.get(0).url, target(shadowOf(e).getNextStartedActivity()));

        // Row 1 is replaced by an entry whose icon path points at a bundled drawable file, to
        // check that Glide loads it into the icon view.
        e.appInfos.set(1, new AppInfo("", new File("src/main/res/drawable/play.png").getAbsolutePath(), ""));
        e.appAdapter.notifyItemChanged(1);
        ImageView icon = null;
        // Glide decodes off the main thread, so the loop polls up to 100 times, 50 ms apart with
        // an idle each time, about five seconds in all, until the drawable appears.
        for (int i = 0; i < 100 && (icon == null || icon.getDrawable() == null); i++) {
            Thread.sleep(50);
            idle();
            icon = e.appList.getChildAt(1).findViewById(R.id.ivAppIcon);
        }
        assertTrue(icon.getDrawable() != null);
    }

    @Test
    public void homeListsAppsOpensScreensAndOffersUpdates() {
        HomeActivity h = open(HomeActivity.class, null);
        // The app list must already have rows once the screen opens.
        assertTrue(h.rv_applistsplash.getChildCount() > 0);
        assertEquals(PKG + ".activities.SelectedPhotoActivity", target(click(h, R.id.ivgallery)));
        assertEquals(AD_CreationACtivity.class.getName(), target(click(h, R.id.ivcreation)));
        assertEquals(VIEW + "https://play.google.com/store/apps/developer?id=Sample+Studio", target(click(h, R.id.txtMore)));
        goOffline();
        assertNull(click(h, R.id.txtMore));
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        // the version check: a failed fetch or the same version shows nothing
        HomeActivity.VersionCheckTask check = h.new VersionCheckTask();
        // VersionCheckTask is an inner class, so it is built on h, and its onPostExecute is called
        // by hand with the looked-up version.
        check.onPostExecute(null);
        check.onPostExecute(h.versionName);
        assertNull(ShadowDialog.getLatestDialog());

        // A different version, 9.9, shows the update dialog; later only dismisses it and starts
        // nothing.
        check.onPostExecute("9.9");
        Dialog later = ShadowDialog.getLatestDialog();
        assertTrue(later.isShowing());
        later.findViewById(R.id.tvlater).performClick();
        assertFalse(later.isShowing());
        assertNull(shadowOf(h).getNextStartedActivity());

        // A second 9.9 shows a fresh dialog, whose update button dismisses it and opens the store
        // details page.
        check.onPostExecute("9.9");
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.tvupdate).performClick();
        assertFalse(update.isShowing());
        assertEquals(VIEW + "http://play.google.com/store/apps/details?id=" + PKG, target(shadowOf(h).getNextStartedActivity()));
    }

    @Test
    public void privacyLoadsBundledPolicyAndSendsOtherSchemesOut() throws Exception {
        PrivacyPolicyActivity p = open(PrivacyPolicyActivity.class, null);
        // The policy comes from the bundled asset, which must contain the heading text.
        assertEquals("file:///android_asset/privacy.html", shadowOf(p.webView).getLastLoadedUrl());
        assertTrue(new String(p.getAssets().open("privacy.html").readAllBytes()).contains("Privacy Policy"));
        WebViewClient client = shadowOf(p.webView).getWebViewClient();
        // An https link stays in the WebView (false), while a mailto link returns true and is sent
        // out as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(p.webView, "https://example.com/"));
        assertTrue(client.shouldOverrideUrlLoading(p.webView, "mailto:team@example.com"));
        assertEquals(VIEW + "mailto:team@example.com", target(shadowOf(p).getNextStartedActivity()));
        // The back arrow finishes the screen.
        p.ivBack.performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void screensRunWithoutAdsAndDropTheirInterstitials() throws Exception {
        // Five screens open with a VIDEO extra, which the share screen reads; each one's
        // interstitial is already null after its failed load.
        shadowOf(app).grantPermissions(PERMS);
        Intent video = new Intent().putExtra("VIDEO", Uri.fromFile(new File("v.mp4")));
        StartActivity start = open(StartActivity.class, video);
        SplashScreen splash = open(SplashScreen.class, video);
        HomeActivity home = open(HomeActivity.class, video);
        AD_CreationACtivity list = open(AD_CreationACtivity.class, video);
        AA_MyFriend share = open(AA_MyFriend.class, video);
        Activity[] screens = {start, splash, home, list, share};
        // closers[i] is the close callback for screens[i], so both arrays must keep the same
        // order.
        AdListener[] closers = {new StartInterstitialCallback(start), new InterstitialCallback(splash),
                new InterstitialAdListener(home), new CreationCloseCallback(list), new MyFriendCloseCallback(share)};
        for (int i = 0; i < screens.length; i++) {
            // getField finds only public fields, so interstitialAd must stay public on every
            // screen.
            Field ad = screens[i].getClass().getField("interstitialAd");
            assertNull(ad.get(screens[i])); // dropped by the stand-in's failed load
            // A fresh ad is put back so onAdClosed has something to clear, and the field must be
            // null afterwards.
            ad.set(screens[i], new InterstitialAd(screens[i]));
            closers[i].onAdClosed();
            assertNull(ad.get(screens[i]));
        }
        // The native ad container starts empty; the populator adds an ad view to it once an ad
        // arrives.
        LinearLayout container = splash.findViewById(R.id.native_ad_container);
        assertEquals(0, container.getChildCount());
        new NativeAdPopulator(splash, container).onUnifiedNativeAdLoaded(new UnifiedNativeAd());
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
    }
}
