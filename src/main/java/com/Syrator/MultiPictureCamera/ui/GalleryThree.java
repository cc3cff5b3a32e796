/*
 * Shows one photo, StartActivity.image1, in three image views inside a collage layout picked by
 * the "position" extra, and lets the user recolor the layout background, save it or share it.
 * onCreate inflates the layout, wires the four buttons to onClick and fills the views. The chosen
 * background color is kept in color1, so onColorChanged and onResume both apply it. Save and share
 * each render the whole TF_MainLin layout to a bitmap at click time, so the result holds whatever
 * background and images are on screen at that moment.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.baseclass.BaseEditorActivity;
import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GalleryThree extends BaseEditorActivity implements ColorPicker.OnColorChangedListener, View.OnClickListener {

    LinearLayout mainlayout;
    Bitmap bitmap1, bitmap2, bitmap3;
    private Matrix mMatrix = new Matrix();
    ImageView imageView, imageView2, imageView3;
    private float mScaleFactor = .4f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    private boolean onClick, onClick2, onClick3;
    private int mImageWidth, mImageHeight;
    int color1 = Color.WHITE;
    Button more, save, share, color;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent; 0 matches none of the values 3 to 7 and so falls
        // through to the multilen36 branch.
        int position = getIntent().getIntExtra("position",0);

        // GridImage sends 3 to 8 here. Values 3 to 7 each map to their own layout, and 8, like any
        // other value, lands in the final else.
        if (position==3) {

            setContentView(R.layout.multilen31);
        }
        else if (position==4)
        {
            setContentView(R.layout.multilen32);}

        else if (position==5)

        {
            setContentView(R.layout.multilen33);
        }

        else if (position==6)

        {
            setContentView(R.layout.multilen34);
        }

        else if (position==7)

        {
            setContentView(R.layout.multilen35);
        }
        else
            setContentView(R.layout.multilen36);
        loadAd(findViewById(R.id.adView));
        more = findViewById(R.id.more);
        color = findViewById(R.id.color);
        share = findViewById(R.id.share);
        save = findViewById(R.id.save);
        more.setOnClickListener(this);
        color.setOnClickListener(this);
        share.setOnClickListener(this);
        save.setOnClickListener(this);

        // Every layout chosen above must contain TF_MainLin, i1, i2, i3 and the four buttons, or
        // these lookups return null and the calls on them throw.
        mainlayout = findViewById(R.id.TF_MainLin);
        mainlayout.setBackgroundColor(color1);
        mainlayout.buildDrawingCache();

        final Display display = getWindowManager().getDefaultDisplay();

        // Focus starts at the screen center; for example, a 1080 by 1920 display gives (540, 960).
        mFocusX = display.getWidth() / 2.f;
        mFocusY = display.getHeight() / 2.f;

        imageView = findViewById(R.id.i1);
        imageView2 = findViewById(R.id.i2);
        imageView3 = findViewById(R.id.i3);

        imageView.setImageBitmap(StartActivity.image1);
        imageView2.setImageBitmap(StartActivity.image1);
        imageView3.setImageBitmap(StartActivity.image1);

    }

    /**
     * Scales x and y by separate factors, so the aspect ratio follows the requested size; for
     * example, 400 by 200 resized to 200 by 200 gives factors 0.5 and 1.0.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies color1 so the chosen background is restored when the activity comes back to
        // the foreground.
        mainlayout.setBackgroundColor(color1);
    }

    @Override
    public void onColorChanged(int color) {
        // The color is stored as well as applied so that onResume can restore it later.
        color1 = color;
        mainlayout.setBackgroundColor(color1);
    }

    protected String getFileName() {
        // The directory under external storage is created on first use. The file name ends in a
        // timestamp with milliseconds and zone offset, so saves made a millisecond or more apart
        // get different names.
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
                // Opens the developer's store page in whatever app handles ACTION_VIEW for that
                // address.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                break;
            case R.id.share:
                // The snapshot is taken at click time, so it reflects the current background
                // color.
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
                // The listener is attached after show. Each color the picker reports goes through
                // onColorChanged, which updates the background while the dialog is still open.
                mColorPicker.setOnColorChangedListener(this);
                break;

        }
    }

}
