/*
 * Test helpers for the ui tests. One encodes a blank image as real JPEG bytes. The other runs the
 * Robolectric main looper while it polls a condition that work on other threads will make true.
 */
package com.Syrator.MultiPictureCamera.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

class Helpers {

    /** A real, black JPEG. */
    static byte[] jpeg(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            // Writing to an in-memory stream is not expected to fail. Rethrowing as AssertionError
            // fails the test without adding a checked exception to the signature.
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** Runs the main looper's due tasks until the condition holds, as work of other threads lands. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The loop polls at most 500 times with 10 ms sleeps, so it gives up after about five
        // seconds plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
