/*
 * Shows StartActivity.image1 twice in a two-photo collage layout picked by the "position" extra,
 * and lets the user recolor the background, save it or share it. onCreate inflates the layout,
 * attaches the buttons to onClick and fills both views. color1 holds the background color;
 * onColorChanged sets it and onResume reapplies it. Save and share render TF_MainLin as it stands
 * when clicked. ScaleListener keeps mScaleFactor between 0.1 and 10 as scale events arrive.
 */
package com.Syrator.MultiPictureCamera.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.baseclass.BaseEditorActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GalleryTwo extends BaseEditorActivity implements View.OnClickListener,ColorPicker.OnColorChangedListener {

    LinearLayout mainlayout;
    Bitmap bitmap1, bitmap2;
    private Matrix mMatrix = new Matrix();
    ImageView imageView, imageView2;
    /**
     * Starting scale is 0.4, and ScaleListener keeps it between 0.1 and 10.
     */
    private float mScaleFactor = .4f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    private boolean onClick, onClick2;
    private int mImageWidth, mImageHeight;
    private ScaleGestureDetector mScaleDetector;
    int color1 = Color.WHITE;
    Button more, save, share, color;


    private static final int ACTION_REQUEST_GALLERY =99;
    private static final int ACTION_REQUEST_GALLERY2 = 100;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GridImage sends 0, 1 or 2. A missing extra also reads as 0 and gives multilen2, while 2
        // or any other value gives multilen4.
        int position = getIntent().getIntExtra("position",0);

        if (position==0) {

            setContentView(R.layout.multilen2);
        }
        else if (position==1)
        {
            setContentView(R.layout.multilen3);}

        else
            setContentView(R.layout.multilen4);

        loadAd(findViewById(R.id.adView));

        more = findViewById(R.id.more);
        color = findViewById(R.id.color);
        share = findViewById(R.id.share);
        save = findViewById(R.id.save);
        more.setOnClickListener(this);
        color.setOnClickListener(this);
        share.setOnClickListener(this);
        save.setOnClickListener(this);

        imageView = findViewById(R.id.i1);
        imageView2 = findViewById(R.id.i2);

        // Both views receive the same bitmap object.
        imageView.setImageBitmap(StartActivity.image1);
        imageView2.setImageBitmap(StartActivity.image1);

        // TF_MainLin must exist in all three layouts, because it is the view that gets recolored
        // and captured for save and share.
        mainlayout = findViewById(R.id.TF_MainLin);
        mainlayout.setBackgroundColor(color1);
        mainlayout.buildDrawingCache();

        final Display display = getWindowManager().getDefaultDisplay();

        // Half the display size; for example, a 720 by 1280 screen gives (360, 640).
        mFocusX = display.getWidth() / 2.f;
        mFocusY = display.getHeight() / 2.f;


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the stored color again so the background survives the activity being paused and
        // resumed.
        mainlayout.setBackgroundColor(color1);
    }

    @Override
    public void onColorChanged(int color) {
        // Kept in color1 so that onResume can reapply the same color.
        color1 = color;
        mainlayout.setBackgroundColor(color1);
    }

    protected String getFileName() {
        // Creates the folder if it is missing, then builds a name from a timestamp with
        // milliseconds and zone offset, so two saves get distinct names unless they fall in the
        // same millisecond.
        String filepath = Environment.getExternalStorageDirectory().getPath() + "/Multi Photo/";

        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdirs();
        }

        String n = "Multi Photo" + new SimpleDateFormat("yyMMddhhmmssSSSZ").format(Calendar.getInstance().getTime()) + ".jpg";
        return filepath + n;
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                break;
            case R.id.share:
                // The layout is captured at the moment of the click, including the current
                // background color and both images.
                shareImage(imageUtility.loadBitmapFromView(mainlayout));
                break;
            case R.id.save:
                saveImage(imageUtility.loadBitmapFromView(mainlayout));
                break;
            case R.id.color:
                ColorPicker mColorPicker = new ColorPicker(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(mColorPicker);
                AlertDialog dialog = builder.create();
                dialog.show();
                // Set after show. Every color the picker reports recolors the background live
                // through onColorChanged.
                mColorPicker.setOnColorChangedListener(this);
                break;
        }
    }

    /**
     * x and y are scaled independently to hit the exact size; for example, 300 by 300 resized to
     * 150 by 600 uses factors 0.5 and 2.0.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Multiplies the running scale by each step's factor, then clamps the result.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // For example, 0.4 times 0.2 gives 0.08, which the clamp lifts to 0.1; 5 times 3 gives
            // 15, which is cut to 10.
            mScaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));

            // Returning true marks the event as handled, so the detector measures the next factor
            // from this step rather than from the start of the gesture.
            return true;
        }
    }

}
