/*
 * Home screen with two ways in. Camera goes straight to SelectGrid. Gallery sends a pick request
 * to the media store; when a picture comes back, a scaled-down copy is decoded into the static
 * image1 before GridImage opens, so later gallery screens read it without an intent extra. A
 * cancelled pick, missing data or a failed decode leaves image1 as it was, and the user stays on
 * this screen.
 */
package com.Syrator.MultiPictureCamera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.Utility.Constants;
import com.Syrator.MultiPictureCamera.baseclass.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Home: Camera opens the camera's layout grid; Gallery picks a picture into image1 and opens the
 * gallery's layout grid.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The picked picture, which the gallery editors show in every slot.
     */
    public static Bitmap image1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera:
                startActivity(new Intent(this, SelectGrid.class));
                break;
            case R.id.gallery:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pick, Constants.MULTI_IMAGE_SELECT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, the result and a non-null intent must all match, so another result or
        // a cancel never replaces image1.
        if (requestCode == Constants.MULTI_IMAGE_SELECT && resultCode == RESULT_OK && data != null) {
            Bitmap picked = decode(data.getData());
            if (picked != null) {
                image1 = picked;
                startActivity(new Intent(this, GridImage.class));
            }
        }
    }

    /**
     * Decodes the picture, halved until neither side is over Constants.IMAGE_SIZE.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height, so no pixels are allocated for a
            // large photo.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // The sample size doubles while the longer side is still over the limit. If the limit
            // were 1024, a 4000 by 3000 photo would go 1, 2, 4 and decode at 1000 by 750. If the
            // bounds pass fails, outWidth and outHeight are -1 and the loop never runs.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > Constants.IMAGE_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            // A second stream is opened because the bounds pass used up the first.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            // Only an IOException is caught; onActivityResult takes the null as no picture.
            e.printStackTrace();
            return null;
        }
    }
}
