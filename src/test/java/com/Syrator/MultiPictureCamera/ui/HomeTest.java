/*
 * Robolectric tests of the start screen and its two twelve-cell grids. Each test clicks views and
 * then reads back the shadow activity's started intents to see which screen each tap opened. The
 * gallery path depends on a static bitmap, StartActivity.image1: the picker result fills it and
 * the editors display it. The gallery-grid test sets it directly before it builds the grid.
 */
package com.Syrator.MultiPictureCamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.Utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** Jobs 2, 3 and 6: home and the two layout grids. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeOpensTheCameraGridAndPicksAPictureForTheGalleryGrid() throws Exception {
        StartActivity home = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(home);
        home.findViewById(R.id.camera).performClick();
        assertEquals(SelectGrid.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.gallery).performClick();
        // The gallery button starts a pick for a result. That request is read here for its request
        // code, and the plain started-activity queue is then read to check its action.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Constants.MULTI_IMAGE_SELECT, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, shadow.getNextStartedActivity().getAction());
        // A cancelled pick must start nothing, which the null next intent confirms.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // A real JPEG in the app cache gives the result handler a file URI that it can decode. Its
        // 50-pixel width then shows up as image1's width, which proves the picture was decoded and
        // stored before the gallery grid opened.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), Helpers.jpeg(50, 40));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(50, StartActivity.image1.getWidth());
        assertEquals(GridImage.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps each of the twelve cells, and gives what each opened. */
    static Intent[] tapEachCell(Activity grid) {
        GridView cells = grid.findViewById(R.id.gridview);
        assertEquals(12, cells.getAdapter().getCount());
        Intent[] opened = new Intent[12];
        for (int position = 0; position < 12; position++) {
            // The position is passed as both position and id. The next started intent is taken as
            // this cell's, and it must carry the same position in its "position" extra.
            cells.performItemClick(null, position, position);
            opened[position] = shadowOf(grid).getNextStartedActivity();
            assertEquals(position, opened[position].getIntExtra("position", -1));
        }
        return opened;
    }

    @Test
    public void cameraGridCellsOpenTheirCaptureScreens() {
        Intent[] opened = tapEachCell(Robolectric.setupActivity(SelectGrid.class));
        for (int position = 0; position < 12; position++) {
            // Cells map by position: 0 to 2 open MultiLen2, 3 to 8 open MultiLen3, and 9 to 11
            // open MainActivity. For example, position 5 fails the first test and passes the
            // second, giving MultiLen3.
            Class<?> screen = position < 3 ? MultiLen2.class : position < 9 ? MultiLen3.class : MainActivity.class;
            assertEquals(screen.getName(), opened[position].getComponent().getClassName());
        }
    }

    @Test
    public void galleryGridCellsOpenTheirEditorsWithThePicture() {
        // The editors read the shared static bitmap, so it is set here instead of going through
        // the picker. A small 30x20 bitmap is enough because only object identity is checked.
        StartActivity.image1 = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        Intent[] opened = tapEachCell(Robolectric.setupActivity(GridImage.class));
        int[] slots = {R.id.i1, R.id.i2, R.id.i3, R.id.i4};
        for (int position = 0; position < 12; position++) {
            Class<? extends Activity> editor = position < 3 ? GalleryTwo.class : position < 9 ? GalleryThree.class : GalleryFour.class;
            assertEquals(editor.getName(), opened[position].getComponent().getClassName());
            // Each editor is built from the exact intent the cell started, so whatever extras that
            // intent carries reach the editor as it is created.
            Activity collage = Robolectric.buildActivity(editor, opened[position]).setup().get();
            int count = position < 3 ? 2 : position < 9 ? 3 : 4;
            for (int slot = 0; slot < 4; slot++) {
                ImageView view = collage.findViewById(slots[slot]);
                // Slots past the editor's picture count must be absent from its layout. For
                // GalleryThree the count is 3, so i1 to i3 exist and i4 is null. Each slot that is
                // present must hold the same bitmap object as image1.
                assertEquals(slot < count, view != null);
                if (view != null) {
                    assertSame(StartActivity.image1, ((BitmapDrawable) view.getDrawable()).getBitmap());
                }
            }
        }
    }
}
