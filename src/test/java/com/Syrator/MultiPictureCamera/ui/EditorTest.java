/*
 * Checks the camera and gallery editors end to end under Robolectric. The pictures they show come
 * from statics that the capture and home screens set, and the collage takes the size passed in the
 * intent. The shared recolourSaveAndShare presses Color, Save, Share and More, then decodes the
 * saved and shared files to confirm they hold the collage at its on-screen size.
 */
package com.Syrator.MultiPictureCamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.Syrator.MultiPictureCamera.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 5 and 7: the editors recolour, save and share the collage. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Color, Save, Share and More, as a user presses them. */
    static void recolourSaveAndShare(Activity editor) {
        View collage = editor.findViewById(R.id.TF_MainLin);
        editor.findViewById(R.id.color).performClick();
        // The colour dialog's view is the picker itself, and setting a colour on it must reach the
        // collage background at once.
        ColorPicker picker = (ColorPicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        picker.setColor(Color.RED);
        assertEquals(Color.RED, ((ColorDrawable) collage.getBackground()).getColor());

        editor.findViewById(R.id.save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Multi Photo").listFiles();
        // Exactly one file in the folder means Save wrote a single picture.
        assertEquals(1, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getPath()));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue(collage.getWidth() > 0);
        // The saved picture matches the collage's pixel size, e.g. 300 by 200 for the camera
        // editor below.
        assertEquals(collage.getWidth(), picture.getWidth());
        assertEquals(collage.getHeight(), picture.getHeight());

        editor.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI is a file path, so the picture decodes straight from it.
        assertEquals(collage.getWidth(), BitmapFactory.decodeFile(stream.getPath()).getWidth());

        editor.findViewById(R.id.more).performClick();
        // More opens a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(editor).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraEditorShowsTheShotsAtTheFrameSize() {
        // The editor reads its shots from the capture screen's statics; three 30 by 20 bitmaps
        // fill EditorThree's slots.
        MultiLen3.p1 = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        MultiLen3.p2 = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        MultiLen3.p3 = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // Position 5 is a three-picture layout, and width and height give the collage's size in
        // pixels.
        Intent intent = new Intent().putExtra("position", 5).putExtra("width", 300).putExtra("height", 200);
        Activity editor = Robolectric.buildActivity(EditorThree.class, intent).setup().get();
        // assertSame shows the slot holds the very bitmap set above.
        assertSame(MultiLen3.p3, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.i3)).getDrawable()).getBitmap());
        assertEquals(300, editor.findViewById(R.id.TF_MainLin).getWidth());
        assertEquals(200, editor.findViewById(R.id.TF_MainLin).getHeight());
        recolourSaveAndShare(editor);
    }

    @Test
    public void galleryEditorShowsThePickedPictureInEverySlot() {
        // The gallery editor shows this single picked bitmap in all four slots.
        StartActivity.image1 = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Activity editor = Robolectric.buildActivity(GalleryFour.class, new Intent().putExtra("position", 10)).setup().get();
        for (int slot : new int[] {R.id.i1, R.id.i2, R.id.i3, R.id.i4}) {
            assertSame(StartActivity.image1, ((BitmapDrawable) ((ImageView) editor.findViewById(slot)).getDrawable()).getBitmap());
        }
        recolourSaveAndShare(editor);
    }
}
