/*
 * Shows three photos in one of six frame layouts picked by the "position" extra, recolours the
 * frame background from a colour-picker dialog, and shares or saves a snapshot of the frame.
 * onCreate inflates the layout, applies the optional "width" and "height" extras, keeps the
 * frame's drawing cache in result, and fills the three image views from the static bitmaps
 * MultiLen3.p1 to p3. color1 is the state the callbacks share: onColorChanged updates it and
 * onResume paints it again. Share and save capture the frame freshly and hand the bitmap to the
 * inherited shareImage and saveImage.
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

public class EditorThree extends BaseEditorActivity implements
        ColorPicker.OnColorChangedListener, View.OnClickListener {
    private Matrix mMatrix = new Matrix();

    private float mScaleFactor = .4f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;

    private int mImageWidth;
    private int mImageHeight;

    private boolean onClick, onClick2, onClick3;
    Button more, color, share, save;
    LinearLayout mainlayout;
    Bitmap bitmap1, bitmap2, bitmap3, result;
    int color1 = Color.WHITE;
    ImageView imageView, imageView2, imageView3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Values 3 to 7 map to multilen31 to multilen35; a missing extra reads as 0 and, like any
        // other value, falls through to multilen36.
        int p = intent.getIntExtra("position", 0);

        if (p == 3) {
            setContentView(R.layout.multilen31);
        } else if (p == 4) {
            setContentView(R.layout.multilen32);
        } else if (p == 5) {
            setContentView(R.layout.multilen33);
        } else if (p == 6) {
            setContentView(R.layout.multilen34);
        } else if (p == 7) {
            setContentView(R.layout.multilen35);
        } else {
            setContentView(R.layout.multilen36);
        }

        int width = intent.getIntExtra("width", 0);
        // Both read as 0 when the caller sends no size.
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


        mainlayout = findViewById(R.id.TF_MainLin);

        // The override applies only when both are non-zero; for width 720 with height 0 the frame
        // keeps its XML size.
        if (height != 0 && width != 0) {
            mainlayout.getLayoutParams().height = height;
            mainlayout.getLayoutParams().width = width;
        }

        // Here the colour is set before the cache is built, so the cached bitmap already has the
        // white background.
        mainlayout.setBackgroundColor(color1);
        mainlayout.buildDrawingCache();
        // result keeps the reference returned by the view's drawing cache.
        result = mainlayout.getDrawingCache();

        WindowManager w = getWindowManager();
        Display d = w.getDefaultDisplay();
        // Focus starts at the display centre, e.g. (540, 960) on a 1080 by 1920 screen.
        float centerX = (float) d.getWidth() / 2;
        float centerY = (float) d.getHeight() / 2;
        mFocusX = centerX;
        mFocusY = centerY;

        imageView = findViewById(R.id.i1);
        imageView2 = findViewById(R.id.i2);
        imageView3 = findViewById(R.id.i3);

        // The three slots take the shared static bitmaps; a field that is still null leaves its
        // slot without an image.
        imageView.setImageBitmap(MultiLen3.p1);
        imageView2.setImageBitmap(MultiLen3.p2);
        imageView3.setImageBitmap(MultiLen3.p3);
    }

    /**
     * The x factor is newHeight over the source width and the y factor is newWidth over the source
     * height; a 50 by 200 source with arguments 100 and 100 gives factors 2 and 0.5, so 100 by
     * 100.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints the stored colour on each return to the foreground.
        mainlayout.setBackgroundColor(color1);
    }

    @Override
    public void onColorChanged(int color) {
        // The picker calls this on each change; the value is kept so onResume can restore it.
        color1 = color;
        mainlayout.setBackgroundColor(color1);
    }

    /**
     * Creates the "Multi Photo" folder on external storage when it is absent and returns a path
     * inside it, named "Multi Photo" plus a millisecond timestamp with zone offset and ".jpg".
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                Intent send = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                startActivity(send);
                break;
            case R.id.color:
                // The dialog holds only the picker; the listener set after show still receives
                // every colour the user picks.
                ColorPicker picker = new ColorPicker(this);
                AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
                alert_builder.setView(picker);
                AlertDialog ad = alert_builder.create();
                ad.show();
                picker.setOnColorChangedListener(this);
                break;
            case R.id.share:
                // The snapshot is taken at click time, so it reflects the current background
                // colour.
                final Bitmap image1 = imageUtility.loadBitmapFromView(mainlayout);
                shareImage(image1);
                break;
            case R.id.save:
                final Bitmap image2 = imageUtility.loadBitmapFromView(mainlayout);
                saveImage(image2);
                break;
        }
    }
}
