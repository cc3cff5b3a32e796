/*
 * Writes a collage bitmap to a JPEG at the path the subclass supplies. It then either reports that
 * path in a toast or offers the file to other apps through a share chooser. Both actions go
 * through writeJpeg, which shows its own error toast and returns null on an IOException, so
 * callers act only on a non-null file.
 */
package com.Syrator.MultiPictureCamera.baseclass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.Syrator.MultiPictureCamera.Utility.ImageUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the editors: saves and shares the collage as a JPEG.
 */
public abstract class BaseEditorActivity extends BaseActivity {

    protected ImageUtility imageUtility = new ImageUtility();

    /**
     * A new file's path in the "Multi Photo" folder of external storage.
     */
    protected abstract String getFileName();

    protected void saveImage(Bitmap bitmap) {
        File file = writeJpeg(bitmap);
        if (file != null) {
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        }
    }

    protected void shareImage(Bitmap bitmap) {
        File file = writeJpeg(bitmap);
        if (file != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // The chooser gets a file: URI pointing at the JPEG that was just written.
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(share, "Share image"));
        }
    }

    private File writeJpeg(Bitmap bitmap) {
        File file = new File(getFileName());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            Toast.makeText(this, "Could not save " + file.getPath(), Toast.LENGTH_LONG).show();
            return null;
        }
    }
}
