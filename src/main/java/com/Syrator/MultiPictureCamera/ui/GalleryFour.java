/*
 * Shows one picked photo in all four slots of a frame whose layout is chosen by the "position"
 * extra, recolours the frame background from a colour-picker dialog, and shares or saves a
 * snapshot of the frame. onCreate inflates the layout, sets the background and centre focus, and
 * points every image view at the same static bitmap, StartActivity.image1. No size extras are
 * read, so the frame keeps its XML size. onColorChanged stores the colour in color1, onResume
 * paints it again, and the share and save buttons pass a fresh capture of the frame to the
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

public class GalleryFour extends BaseEditorActivity implements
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
    Bitmap bitmap1, bitmap2, bitmap3, bitmap4;
    int color1 = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no extra, p is 0. 9 picks imagedisplay1, 10 picks imagedisplay2, and everything
        // else, 0 included, picks imagedisplay.
        int p = intent.getIntExtra("position", 0);


        if (p == 9) {
            setContentView(R.layout.imagedisplay1);
        } else if (p == 10) {
            setContentView(R.layout.imagedisplay2);
        } else {
            setContentView(R.layout.imagedisplay);
        }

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
        // The cache is built before the colour is set, and its bitmap is not kept in a field.
        mainlayout.buildDrawingCache();
        mainlayout.setBackgroundColor(color1);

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

        // All four slots get the same bitmap reference, so the frame repeats one photo four times;
        // a null field leaves all four empty.
        imageView.setImageBitmap(StartActivity.image1);
        imageView2.setImageBitmap(StartActivity.image1);
        imageView3.setImageBitmap(StartActivity.image1);
        imageView4.setImageBitmap(StartActivity.image1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the last picked colour whenever the activity returns to the foreground.
        mainlayout.setBackgroundColor(color1);
    }

    @Override
    public void onColorChanged(int color) {
        // Stored so onResume can restore it, then painted at once.
        color1 = color;
        mainlayout.setBackgroundColor(color1);
    }

    /**
     * Makes sure the "Multi Photo" folder on external storage exists, then returns a path there
     * named "Multi Photo" plus a millisecond timestamp with zone offset and ".jpg".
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
     * The x factor is newHeight over width and the y factor is newWidth over height; a 400 by 400
     * source with arguments 200 and 100 gives a 200 by 100 bitmap, with filtering off.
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
                Intent send = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                startActivity(send);
                break;
            case R.id.color:
                // Wraps the picker in a dialog with no buttons; the listener attached after show
                // gets every later change.
                ColorPicker picker = new ColorPicker(this);
                AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
                alert_builder.setView(picker);
                AlertDialog ad = alert_builder.create();
                ad.show();
                picker.setOnColorChangedListener(this);
                break;
            case R.id.share:
                // Renders the frame as it looks now, with the current background, and passes it to
                // the inherited share flow.
                final Bitmap image1 = imageUtility.loadBitmapFromView(mainlayout);
                shareImage(image1);
                break;
            case R.id.save:
                // Uses the same fresh capture, handed to the inherited save flow.
                final Bitmap image2 = imageUtility.loadBitmapFromView(mainlayout);
                saveImage(image2);
                break;
        }
    }
}
