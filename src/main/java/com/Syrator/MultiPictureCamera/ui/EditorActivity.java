/*
 * Shows two photos in one of three layouts picked by the "position" extra, lets the user recolour
 * the frame's background from a colour-picker dialog, and shares or saves a snapshot of that
 * frame. onCreate inflates the layout, sizes the frame from optional "width" and "height" extras,
 * and fills the two image views from the static bitmaps MultiLen2.p1 and p2. The callbacks share
 * color1: onColorChanged writes it and onResume reapplies it. Share and save render the frame to a
 * bitmap at click time and pass it to the shareImage and saveImage methods inherited from
 * BaseEditorActivity.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.baseclass.BaseEditorActivity;
import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditorActivity extends BaseEditorActivity implements ColorPicker.OnColorChangedListener, View.OnClickListener {

    LinearLayout mainlayout;
    Bitmap bitmap1;
    Bitmap bitmap2;
    private Matrix mMatrix = new Matrix();
    /**
     * Starting zoom factor; the scale listener below multiplies it on each gesture step and keeps
     * it between 0.1 and 10.
     */
    private float mScaleFactor = .4f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    private ScaleGestureDetector mScaleDetector;
    private static final int ACTION_REQUEST_GALLERY = 99;
    private static final int ACTION_REQUEST_GALLERY2 = 100;
    private int mImageWidth;
    private int mImageHeight;
    private boolean onClick;
    private boolean onClick2;
    Button more, color, share, save;
    ImageView imageView, imageView2;
    /**
     * Background colour of the frame, white until the picker reports another value.
     */
    int color1 = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra reads as 0 and takes the first branch: 0 picks multilen2, 1 picks
        // multilen3, and any other value picks multilen4.
        int p = intent.getIntExtra("position", 0);

        if (p == 0) {
            setContentView(R.layout.multilen2);
        } else if (p == 1) {
            setContentView(R.layout.multilen3);
        } else {
            setContentView(R.layout.multilen4);
        }

        // Both default to 0 when absent, which the check below treats as keeping the size from the
        // XML.
        int width = intent.getIntExtra("width", 0);
        int height = intent.getIntExtra("height", 0);

        AdView adView = findViewById(R.id.adView);
        loadAd(adView);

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
        imageView.setImageBitmap(MultiLen2.p1);
        imageView2.setImageBitmap(MultiLen2.p2);

        mainlayout = findViewById(R.id.TF_MainLin);

        // The size is overridden only when both values are non-zero; width 1080 with height 0, for
        // example, leaves the XML layout params as they are.
        if (height != 0 && width != 0) {
            mainlayout.getLayoutParams().height = height;
            mainlayout.getLayoutParams().width = width;
        }

        mainlayout.setBackgroundColor(color1);
        // The colour is set first, so the cache built here already includes the background.
        mainlayout.buildDrawingCache();


        WindowManager w = getWindowManager();
        Display d = w.getDefaultDisplay();
        // Focus starts at the screen centre, e.g. (540, 960) on a 1080 by 1920 display; the cast
        // to float before halving keeps the half pixel on odd sizes.
        float centerX = (float) d.getWidth() / 2;
        float centerY = (float) d.getHeight() / 2;
        mFocusX = centerX;
        mFocusY = centerY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored colour each time the activity comes back to the foreground, so the
        // frame shows the last picked colour.
        mainlayout.setBackgroundColor(color1);
    }

    @Override
    public void onColorChanged(int color) {
        // The picker calls this on each colour change; keeping the value in color1 lets onResume
        // restore it.
        color1 = color;
        mainlayout.setBackgroundColor(color1);
    }

    /**
     * Builds a path in a "Multi Photo" folder on external storage and creates the folder if it is
     * missing. The file name is "Multi Photo" plus a timestamp with milliseconds and zone offset,
     * then ".jpg".
     */
    protected String getFileName() {
        String file_path = Environment.getExternalStorageDirectory().getPath()
                + "/Multi Photo/";
        if (!new File(file_path).exists()) {
            new File(file_path).mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddhhmmssSSSZ");
        String format = sdf.format(Calendar.getInstance().getTime());

        String imgName = "Multi Photo"
                + format + ".jpg";
        return file_path + imgName;

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                Intent send = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                startActivity(send);
                break;
            case R.id.color:
                // The picker sits in a plain dialog with no buttons. The listener is attached
                // after show and still gets every later pick, so the frame recolours at once.
                ColorPicker picker = new ColorPicker(this);
                AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
                alert_builder.setView(picker);
                AlertDialog ad = alert_builder.create();
                ad.show();
                picker.setOnColorChangedListener(this);
                break;
            case R.id.share:
                // Captures the frame as it looks now, with the current background colour, before
                // handing it to the inherited share flow.
                final Bitmap image1 = imageUtility.loadBitmapFromView(mainlayout);
                shareImage(image1);
                break;
            case R.id.save:
                final Bitmap image2 = imageUtility.loadBitmapFromView(mainlayout);
                saveImage(image2);
                break;
        }
    }

    /**
     * Scales bm with a matrix whose x factor is newHeight over the source width and whose y factor
     * is newWidth over the source height. A 200 by 100 source with newHeight 400 and newWidth 50
     * gives factors 2 and 0.5 and a 400 by 50 result; filtering is off.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newHeight) / width;
        float scaleHeight = ((float) newWidth) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height,
                matrix, false);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is the ratio since the previous event, so multiplying builds up the
            // pinch; e.g. 0.4 times 30 gives 12, which the next line clamps to 10.
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            // Returning true marks the event as handled, so the detector measures the next ratio
            // from this point.
            return true;
        }
    }
}
