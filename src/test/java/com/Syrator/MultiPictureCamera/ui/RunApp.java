/*
 * Runs a whole app start under Robolectric and prints what happens rather than asserting. It waits
 * for the application's ad list, then launches the launcher activity named in the manifest. It
 * then waits for the ad check to be replaced, lets three seconds of delayed work run, and builds
 * each screen the splash started. For in-house ads it waits for the image to load.
 */
package com.Syrator.MultiPictureCamera.ui;

import static com.Syrator.MultiPictureCamera.ui.Helpers.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.Syrator.MultiPictureCamera.MultiPhotoApp;
import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.model.AdCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedList;

/**
 * The README's start: Robolectric starts MultiPhotoApp and the launcher activity as Android does,
 * against the ads server that -Dads.url names, and this prints what the user would see.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application fills allData1 off the main thread. Polling until it is set lets that
        // work land, because calling size() earlier would throw on null.
        idleUntil(() -> MultiPhotoApp.allData1 != null);
        System.out.println("MultiPhotoApp started; ads listed: " + MultiPhotoApp.allData1.size());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The current adCheck is kept so the wait below can detect a replacement by reference,
        // even if the new object has equal content.
        AdCheck before = MultiPhotoApp.adCheck;
        Activity splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher).setup().get();
        System.out.println(splash.getClass().getSimpleName() + " shows " + shadowOf(splash).getContentView());
        idleUntil(() -> MultiPhotoApp.adCheck != before);
        System.out.println("adCheck.php says ad: " + MultiPhotoApp.adCheck.getAd());
        // Advancing the main looper's clock by three seconds runs posts that were delayed up to
        // that long, which a plain idle() would leave pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LinkedList<Intent> started = new LinkedList<>();
        // getNextStartedActivity hands back the most recent intent first. Draining the queue with
        // addFirst therefore orders the list oldest first, so screens open in the order they were
        // started.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.addFirst(next);
        }
        for (Intent next : started) {
            Activity screen = Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            System.out.println("Opened " + screen.getClass().getSimpleName());
            if (screen instanceof InterstitialActivity) {
                ImageView image = screen.findViewById(R.id.imageView);
                // The ad image arrives from other work, so the main looper is run until the
                // drawable is set before its size is read.
                idleUntil(() -> image.getDrawable() != null);
                System.out.println("In-house ad " + ((InterstitialActivity) screen).interAds.getAdName()
                        + " shows an image of " + image.getDrawable().getIntrinsicWidth() + "x"
                        + image.getDrawable().getIntrinsicHeight());
            }
        }
    }
}
