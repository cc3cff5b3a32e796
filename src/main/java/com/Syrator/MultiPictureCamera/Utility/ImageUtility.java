package com.Syrator.MultiPictureCamera.Utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageUtility {

    /**
     * Draws the view, background included, into a bitmap of its size.
     */
    public Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
