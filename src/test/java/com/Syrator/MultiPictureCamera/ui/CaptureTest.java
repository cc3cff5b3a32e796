/*
 * Drives the three camera capture screens under Robolectric with a shadow Camera that hands every
 * shot a real 64 by 48 JPEG and reports zoom up to 5. open chooses the screen class from the grid
 * position and fires surfaceCreated by hand, since no window creates the preview surface here. The
 * tests shoot every slot, check each centre-cropped picture and the editor intent, then exercise
 * zoom, flip, pause and resume, and exit.
 */
package com.Syrator.MultiPictureCamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.baseclass.BaseCameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/** Job 4: the capture screens on a camera that hands over real JPEGs and zooms up to 5. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureTest.JpegCamera.class)
public class CaptureTest {
    /**
     * These are the slot views in shooting order; two-shot screens use only the first two.
     */
    static final int[] SLOTS = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4};

    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * last is the camera whose preview started most recently, so a test can reach the open
         * camera after a flip.
         */
        static Camera last;
        @RealObject
        Camera camera;

        @Implementation
        protected void startPreview() {
            super.startPreview();
            last = camera;
        }

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            // A max-zoom of 5 becomes the seek bar's maximum through setSeekBar, and
            // zoom-supported lets setCameraZoom apply the slider value.
            parameters.set("max-zoom", 5);
            parameters.set("zoom-supported", "true");
            return parameters;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The JPEG callback runs at once on the calling thread, so the whole capture finishes
            // before performClick returns.
            jpeg.onPictureTaken(Helpers.jpeg(64, 48), camera);
        }
    }

    @Before
    public void addCameras() {
        // The camera ids equal the facing constants, back 0 and front 1, so flips can be checked
        // through getLastOpenedCameraId.
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** Opens the screen and creates its preview surface, as the window does. */
    static BaseCameraActivity open(int position) {
        // Positions 0 to 2 take the two-picture screen, 3 to 8 the three-picture one, and 9
        // onwards the four-picture one.
        Class<? extends BaseCameraActivity> screen = position < 3 ? MultiLen2.class : position < 9 ? MultiLen3.class : MainActivity.class;
        BaseCameraActivity activity = Robolectric.buildActivity(screen, new Intent().putExtra("position", position)).setup().get();
        SurfaceView preview = activity.findViewById(R.id.ll11);
        // The fake holder keeps the callbacks the activity registered, and calling each one opens
        // the camera as a real surface would.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return activity;
    }

    static int marker(View view) {
        // Reads which drawable resource a background came from, to tell the focusing marker and
        // the go arrow apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachShotFillsTheNextSlotUntilNextOpensTheEditor() {
        // Positions 0 to 11 cover all three screens: three two-shot, six three-shot and three
        // four-shot layouts.
        for (int position = 0; position < 12; position++) {
            int shots = position < 3 ? 2 : position < 9 ? 3 : 4;
            Class<? extends android.app.Activity> editor = position < 3 ? EditorActivity.class : position < 9 ? EditorThree.class : EditorFour.class;
            BaseCameraActivity activity = open(position);
            View next = activity.findViewById(R.id.go1);
            next.performClick();
            // Next starts nothing until every slot is filled.
            assertNull(shadowOf(activity).getNextStartedActivity());

            for (int shot = 0; shot < shots; shot++) {
                View slot = activity.findViewById(SLOTS[shot]);
                assertEquals(R.drawable.focus_focusing, marker(slot));
                activity.findViewById(R.id.takepic).performClick();
                Bitmap crop = ((BitmapDrawable) slot.getBackground()).getBitmap();
                assertTrue(slot.getWidth() > 0);
                // The 64 by 48 shot is scaled and cut from its centre to the slot's exact size.
                assertEquals(slot.getWidth(), crop.getWidth());
                assertEquals(slot.getHeight(), crop.getHeight());
                assertEquals(View.GONE, activity.progressBar.getVisibility());
            }
            // After the last shot, Next shows the go arrow.
            assertEquals(R.drawable.go, marker(next));

            next.performClick();
            Intent edit = shadowOf(activity).getNextStartedActivity();
            View frame = activity.findViewById(R.id.flMain);
            assertEquals(editor.getName(), edit.getComponent().getClassName());
            // The editor receives the grid position and the frame's pixel size, and the collage
            // must come out at that size.
            assertEquals(position, edit.getIntExtra("position", -1));
            assertEquals(frame.getWidth(), edit.getIntExtra("width", -1));
            assertEquals(frame.getHeight(), edit.getIntExtra("height", -1));
            assertTrue(activity.isFinishing());

            android.app.Activity collage = Robolectric.buildActivity(editor, edit).setup().get();
            assertEquals(frame.getWidth(), collage.findViewById(R.id.TF_MainLin).getWidth());
            assertEquals(frame.getHeight(), collage.findViewById(R.id.TF_MainLin).getHeight());
            int[] pictures = {R.id.i1, R.id.i2, R.id.i3, R.id.i4};
            for (int shot = 0; shot < shots; shot++) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) collage.findViewById(pictures[shot])).getDrawable()).getBitmap();
                // The editor shows the full 64-pixel-wide shot, not the slot's crop.
                assertEquals(64, shown.getWidth());
            }
        }
    }

    @Test
    public void sliderZoomsFlipSwitchesCamerasAndExitCloses() {
        BaseCameraActivity activity = open(0);
        SeekBar zoom = activity.findViewById(R.id.seekBar1);
        assertEquals(5, zoom.getMax());
        zoom.setProgress(3);
        // Moving the slider sets the same zoom value on the open camera.
        assertEquals(3, JpegCamera.last.getParameters().getZoom());

        Camera back = JpegCamera.last;
        activity.findViewById(R.id.flip).performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        // Flip releases the back camera before it opens the front one.
        assertTrue(shadowOf(back).isReleased());
        activity.findViewById(R.id.flip).performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());

        Instrumentation instrumentation = new Instrumentation();
        // After a pause and resume, one shot still leaves the second slot with its focusing
        // marker.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        activity.findViewById(R.id.takepic).performClick();
        assertEquals(R.drawable.focus_focusing, marker(activity.findViewById(R.id.ll2)));

        activity.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
