/*
 * Runs the launch flow, the in-house ad screen and the banners under Robolectric against a
 * MockWebServer that serves the ads API. PhotoApi1 is pointed at this server through its system
 * property before any test runs. Static volatile fields steer the dispatcher: adOn sets the ad
 * check's answer, status forces an error code on .php requests, and adsList replaces the default
 * two-ad list. Every request path is recorded in paths, so tests can wait for the app's image
 * preloads. tearDown drains the serial executor and resets this shared state, because the server
 * and the app statics last for the whole class.
 */
package com.Syrator.MultiPictureCamera.ui;

import static com.Syrator.MultiPictureCamera.ui.Helpers.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;


import com.Syrator.MultiPictureCamera.MultiPhotoApp;
import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.model.AdCheck;
import com.Syrator.MultiPictureCamera.model.InterAds;
import com.Syrator.MultiPictureCamera.model.PhotoApi1;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Jobs 1, 8 and 9: the launch, the in-house ad and the banners, against an ads server here. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static MockWebServer server;
    /**
     * These are volatile because the dispatcher reads them on the server's thread while the tests
     * write them on the test thread.
     */
    static volatile boolean adOn;
    static volatile int status = 200;
    static volatile String adsList;
    /**
     * A copy-on-write list lets the server thread append while test threads run contains checks
     * over it.
     */
    static final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // An error status hits only the API endpoints, so image downloads keep working.
                // With 500, /api.php and /adCheck.php fail but /wide.jpg still returns a picture.
                if (status != 200 && request.getPath().endsWith(".php")) {
                    return new MockResponse().setResponseCode(status);
                }
                switch (request.getPath()) {
                    case "/api.php":
                        // The default body holds two ads, one linking to a wide 40 by 30 JPEG and
                        // one to a tall 30 by 40, so a test can tell from the drawable's shape
                        // which ad was shown.
                        return new MockResponse().setBody(adsList != null ? adsList : "[" + ad(1, "wide.jpg") + "," + ad(2, "tall.jpg") + "]");
                    case "/adCheck.php":
                        return new MockResponse().setBody("{\"ad\": " + adOn + "}");
                    case "/wide.jpg":
                        return new MockResponse().setBody(new Buffer().write(Helpers.jpeg(40, 30)));
                    default:
                        // Any other path, tall.jpg included, gets the 30 by 40 picture.
                        return new MockResponse().setBody(new Buffer().write(Helpers.jpeg(30, 40)));
                }
            }
        });
        server.start();
        // PhotoApi1.getClient reads this property on each call, so every client the app builds
        // afterwards talks to this server.
        System.setProperty(PhotoApi1.BASE_URL_PROPERTY, server.url("/").toString());
    }

    /**
     * The package name is padded with spaces and the link is an absolute URL on this server. The
     * store-page assertion expects the name without the spaces.
     */
    static String ad(int id, String image) {
        return "{\"id\": " + id + ", \"name\": \"Ad " + id + "\", \"packageName\": \" com.example.ad" + id
                + " \", \"link\": \"" + server.url("/" + image) + "\", \"modified\": \"2026-12-01\"}";
    }

    @After
    public void tearDown() throws Exception {
        // The app's preload runs on AsyncTask's serial executor, which outlives the test: it has to
        // finish before Glide goes, or it waits for ever and a later test's preload behind it.
        CountDownLatch drained = new CountDownLatch(1);
        // The latch task queues behind any preload already on the serial executor, so reaching
        // zero means every earlier task has run.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        idleUntil(() -> drained.getCount() == 0);
        Glide.tearDown();
        paths.clear();
        status = 200;
        adsList = null;
        // Clearing allData1 makes the next test wait for a fresh list load rather than see this
        // one.
        MultiPhotoApp.allData1 = null;
    }

    /** Starts the launcher as Android does, lets the splash's 3 s pass and gives what it started, last first. */
    private ShadowActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Waits for the app's own startup to load the list and request both ad images, so the
        // splash does not race the preload.
        idleUntil(() -> MultiPhotoApp.allData1 != null && paths.contains("/wide.jpg") && paths.contains("/tall.jpg"));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // The test detects the splash's new check by a change of reference in adCheck.
        AdCheck before = MultiPhotoApp.adCheck;
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertNotNull(((ImageView) shadowOf(splash).getContentView()).getDrawable());
        idleUntil(() -> MultiPhotoApp.adCheck != before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash);
    }

    @Test
    public void launchShowsTheInHouseAdWhenTheCheckSaysSo() throws Exception {
        adOn = true;
        ShadowActivity splash = launch();
        // The ad was started after StartActivity, so it is popped first and sits over the home
        // screen.
        Intent ad = splash.getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(StartActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class, ad).setup().get();
        assertShowsItsAd(activity);
    }

    @Test
    public void launchLeavesTheInHouseAdOutWhenTheCheckSaysNo() throws Exception {
        adOn = false;
        ShadowActivity splash = launch();
        assertEquals(StartActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        // A null here confirms the splash started nothing else.
        assertNull(splash.getNextStartedActivity());
    }

    private void assertShowsItsAd(InterstitialActivity activity) throws Exception {
        ImageView image = activity.findViewById(R.id.imageView);
        idleUntil(() -> image.getDrawable() != null);
        Drawable shown = image.getDrawable();
        // Which ad is shown is up to the app, so the check ties its link to the picture's shape: a
        // wide.jpg link must give a drawable wider than tall, and a tall.jpg link one that is not.
        assertEquals(activity.interAds.getLink().endsWith("wide.jpg"), shown.getIntrinsicWidth() > shown.getIntrinsicHeight());
    }

    @Test
    public void inHouseAdLoadsTheListShowsAnAdAndOpensItsStorePage() throws Exception {
        idleUntil(() -> MultiPhotoApp.allData1 != null);
        // The loaded list is replaced with an empty one; the size check below shows the ad screen
        // refilled it with both ads.
        MultiPhotoApp.allData1 = new ArrayList<>();
        InterstitialActivity activity = Robolectric.setupActivity(InterstitialActivity.class);
        assertShowsItsAd(activity);
        assertEquals(2, MultiPhotoApp.allData1.size());

        activity.findViewById(R.id.imageView).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store URI carries the shown ad's package, e.g. com.example.ad2 for id 2, without the
        // padding.
        assertEquals(Uri.parse("market://details?id=com.example.ad" + activity.interAds.getId()), store.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anErrorStatusOrAnEmptyListReportsFalseAndKeepsWhatWasHeld() throws Exception {
        MultiPhotoApp app = (MultiPhotoApp) RuntimeEnvironment.getApplication();
        idleUntil(() -> MultiPhotoApp.allData1 != null && paths.contains("/tall.jpg"));
        List<InterAds> held = MultiPhotoApp.allData1;
        AdCheck check = MultiPhotoApp.adCheck;
        List<Object> results = new CopyOnWriteArrayList<>();
        // From here both .php endpoints answer 500, and each callback adds its boolean to results.
        status = 500;
        app.setData1(results::add);
        app.setAdCheck(results::add);
        idleUntil(() -> results.size() == 2);
        // Both fetches report false, and the held list and check keep their exact identities, so
        // the failures left them in place.
        assertEquals(Arrays.asList(false, false), results);
        assertSame(held, MultiPhotoApp.allData1);
        assertEquals(2, held.size());
        assertSame(check, MultiPhotoApp.adCheck);

        status = 200;
        // A 200 reply with an empty array must also report false.
        adsList = "[]";
        results.clear();
        app.setData1(results::add);
        idleUntil(() -> results.size() == 1);
        assertEquals(false, results.get(0));
    }

    @Test
    public void storePageFallsBackToTheWebWithoutAStoreApp() {
        Context context = RuntimeEnvironment.getApplication();
        // Only this http form of the store page is registered, with a browser to resolve it.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.ad1"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws, so the market:
        // intent fails and the web fallback is the one recorded.
        shadowOf((android.app.Application) context).checkActivities(true);
        InterstitialActivity activity = Robolectric.setupActivity(InterstitialActivity.class);

        activity.showAppInPlayStore(activity, "com.example.ad1");
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void crossClosesTheAdAndOfflineItClosesAtOnce() {
        InterstitialActivity activity = Robolectric.setupActivity(InterstitialActivity.class);
        activity.findViewById(R.id.cross).performClick();
        assertTrue(activity.isFinishing());

        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the ad screen has already finished by the end of setup.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(Robolectric.setupActivity(InterstitialActivity.class).isFinishing());
    }

    @Test
    public void everyScreenWithABannerLoadsIt() {
        for (Class<? extends Activity> screen : Arrays.asList(SelectGrid.class, GridImage.class, MultiLen2.class,
                MultiLen3.class, MainActivity.class, EditorActivity.class, EditorThree.class, EditorFour.class,
                GalleryTwo.class, GalleryThree.class, GalleryFour.class)) {
            AdView banner = Robolectric.setupActivity(screen).findViewById(R.id.adView);
            // isLoading shows that loadAd was called; the simple name labels which screen failed.
            assertTrue(screen.getSimpleName(), banner.isLoading());
        }
    }
}
