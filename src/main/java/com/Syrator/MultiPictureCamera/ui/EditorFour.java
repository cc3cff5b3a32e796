/*
 * Shows four photos in a frame whose layout is chosen by the "position" extra, recolours the frame
 * background from a colour-picker dialog, and shares or saves a snapshot of the frame. onCreate
 * inflates the layout, resizes the frame when both the "width" and "height" extras are non-zero,
 * keeps the frame's drawing cache in result, and fills the four image views from the static
 * bitmaps MainActivity.p1 to p4. The chosen colour lives in color1: onColorChanged writes it and
 * onResume reapplies it. The share and save buttons pass a fresh capture of the frame to the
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

public class EditorFour extends BaseEditorActivity implements
        ColorPicker.OnColorChangedListener, View.OnClickListener {

    private Matrix mMatrix = new Matrix();

    private float mScaleFactor = .4f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;

    private int mImageWidth;
    private int mImageHeight;

    private boolean onClick, onClick2, onClick3, onClick4;
    Button more, color, share, save;
    LinearLayout mainlayout;
    ImageView imageView, imageView2, imageView3, imageView4;
    Bitmap bitmap1, bitmap2, bitmap3, bitmap4, result;
    int color1 = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no extra, p is 0. 9 picks imagedisplay1, 10 picks imagedisplay2, and any other
        // value, 0 included, picks imagedisplay.
        int p = intent.getIntExtra("position", 0);

        if (p == 9) {
            setContentView(R.layout.imagedisplay1);
        } else if (p == 10) {
            setContentView(R.layout.imagedisplay2);
        } else {
            setContentView(R.layout.imagedisplay);
        }

        int width = intent.getIntExtra("width", 0);
        // Both default to 0 when the caller passes no size.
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

        // Both extras must be non-zero; a zero in either one keeps the size from the XML.
        if (height != 0 && width != 0) {
            mainlayout.getLayoutParams().height = height;
            mainlayout.getLayoutParams().width = width;
        }

        // Here the cache is built before the background colour is set, so the bitmap kept in result
        // is taken before layout and without that colour.
        mainlayout.buildDrawingCache();
        mainlayout.setBackgroundColor(color1);
        // getDrawingCache returns the bitmap built just above; result keeps that reference for the
        // life of the activity.
        result = mainlayout.getDrawingCache();

        WindowManager w = getWindowManager();
        Display d = w.getDefaultDisplay();
        // Focus starts at the display centre, e.g. (360, 640) on a 720 by 1280 screen.
        float centerX = (float) d.getWidth() / 2;
        float centerY = (float) d.getHeight() / 2;
        mFocusX = centerX;
        mFocusY = centerY;


        imageView = findViewById(R.id.i1);
        imageView2 = findViewById(R.id.i2);
        imageView3 = findViewById(R.id.i3);
        imageView4 = findViewById(R.id.i4);

        // The views only take the shared static bitmaps; a slot whose field is still null shows no
        // image.
        imageView.setImageBitmap(MainActivity.p1);
        imageView2.setImageBitmap(MainActivity.p2);
        imageView3.setImageBitmap(MainActivity.p3);
        imageView4.setImageBitmap(MainActivity.p4);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the last picked colour each time the activity returns to the foreground.
        mainlayout.setBackgroundColor(color1);
    }

    @Override
    public void onColorChanged(int color) {
        // Each change from the picker is stored in color1 and painted at once.
        color1 = color;
        mainlayout.setBackgroundColor(color1);
    }

    /**
     * The path is the "Multi Photo" folder on external storage, created if missing, plus a name
     * made of "Multi Photo", a timestamp with milliseconds and zone offset, and ".jpg". The
     * millisecond field keeps two saves within the same second apart.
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

    /**
     * Uses the same matrix scaling: the x factor is newHeight over width and the y factor is
     * newWidth over height. A 100 by 100 source with arguments 300 and 200 becomes 300 wide and
     * 200 tall.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                // Opens the store's developer page in whatever app handles ACTION_VIEW for that
                // URL.
                Intent send = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                startActivity(send);
                break;
            case R.id.color:
                // The picker is shown in a dialog with no buttons; a listener attached after show
                // still gets every later change.
                ColorPicker picker = new ColorPicker(this);
                AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
                alert_builder.setView(picker);
                AlertDialog ad = alert_builder.create();
                ad.show();
                picker.setOnColorChangedListener(this);
                break;
            case R.id.share:
                // Share and save both capture the layout freshly at click time rather than using
                // result.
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
