/*
 * Runs a four-shot capture screen. While check is true, each press of the capture button calls
 * takePicture, and each resulting bitmap arrives in pictureTaken. pictureTaken places a
 * center-cropped copy in the next of four preview surfaces and keeps the full bitmap in a static
 * field. The four ShotPending flags act as a one-hot cursor over those slots, moving forward one
 * step per picture. After the fourth picture check is set false, which stops further captures and
 * lets the next button open EditorFour with the layout position and the frame size.
 */
package com.Syrator.MultiPictureCamera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.baseclass.BaseCameraActivity;
import com.google.android.gms.ads.AdView;

public class MainActivity extends BaseCameraActivity {

    private FrameLayout flMain;
    int position;
    Button next, exit;
    LinearLayout layout;
    SurfaceView cameraSurface, firstPreview;
    SurfaceView secondPreview;
    SurfaceView thirdPreview;
    SurfaceView fourthPreview;
    SeekBar zoomSeekBar;
    Boolean firstShotPending = true, secondShotPending = false,
            thirdShotPending = false, fourthShotPending = false;

    /**
     * Full-size captures, one per slot. Because they are static they stay reachable after this
     * activity calls finish(), and each new capture overwrites the previous value.
     */
    static Bitmap p1;
    static Bitmap p3;
    static Bitmap p2;
    static Bitmap p4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // The grid position picked on the previous screen; it defaults to 0 when absent and is
        // passed on unchanged to the editor.
        position = intent.getIntExtra("position", 0);

        // Position 9 selects activity_main1 and 10 selects activity_main2; anything else, such as
        // 11 or the default 0, falls back to activity_main. Every one of these layouts must
        // contain all the view IDs looked up below.
        if (position == 9) {
            setContentView(R.layout.activity_main1);
        } else if (position == 10) {
            setContentView(R.layout.activity_main2);
        } else {
            setContentView(R.layout.activity_main);
        }

        flMain = findViewById(R.id.flMain);
        progressBar = findViewById(R.id.progressBar);
        zoomSeekBar = findViewById(R.id.seekBar1);
        Button takepic = findViewById(R.id.takepic);
        takepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures are accepted only while check is true; pictureTaken clears it after the
                // fourth shot, so later presses do nothing.
                if (check)
                takePicture();
            }
        });


        AdView mAdView = findViewById(R.id.adView);
        loadAd(mAdView);

        next = findViewById(R.id.go1);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens only when check is false, which pictureTaken sets after the
                // fourth shot.
                if (!check) {
                    final Intent firstEdit = new Intent(MainActivity.this, EditorFour.class);
                    firstEdit.putExtra("position", position);
                    // The sizes are read at click time, after layout has run, so they are the
                    // frame's real on-screen dimensions rather than zero.
                    firstEdit.putExtra("height", flMain.getHeight());
                    firstEdit.putExtra("width", flMain.getWidth());
                    startActivity(firstEdit);
                    finish();
                    showInterstitialAd();
                    System.gc();
                }
            }
        });
        exit = findViewById(R.id.exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cameraSurface = findViewById(R.id.ll11);
        firstPreview = findViewById(R.id.ll1);
        firstPreview.getDrawingCache();
        secondPreview = findViewById(R.id.ll2);
        secondPreview.getDrawingCache();
        thirdPreview = findViewById(R.id.ll3);
        thirdPreview.getDrawingCache();
        fourthPreview = findViewById(R.id.ll4);
        fourthPreview.getDrawingCache();
        // Marks the first slot as the one the next capture will fill; pictureTaken then moves this
        // marker forward slot by slot.
        firstPreview.setBackgroundResource(R.drawable.focus_focusing);

        setSurfaceHolder(flMain,cameraSurface.getHolder());

        Button flip = findViewById(R.id.flip);
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipit();
            }
        });

        this.layout = findViewById(R.id.TF_MainLin);
        layout.setDrawingCacheEnabled(true);
        // A spec of 0 with UNSPECIFIED lets the container measure at its natural size in both
        // directions. It is then laid out at the origin so a drawing cache can be built before the
        // first normal layout pass.
        int a = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layout.measure(a, a);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache(true);
        // Each slider move passes the raw progress, from 0 up to the max given to setSeekBar,
        // straight to setCameraZoom.
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                setCameraZoom(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void setSeekBar(int max) {
        zoomSeekBar.setMax(max);
    }

    // Fills the preview slots in order; after the last one the next button is enabled.
    @Override
    protected void pictureTaken(Bitmap b) {
        // Exactly one flag is true at a time. The first call fills slot one and moves the cursor
        // to slot two, the second call fills slot two and the third fills slot three. The fourth
        // call, and any later one, lands in the last branch.
        if (firstShotPending) {
            // The preview shows a center crop sized to the slot, while p1 keeps the uncropped
            // bitmap.
            Bitmap cropImage = centerCropBitmap(b, firstPreview.getWidth(), firstPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            firstPreview.setBackgroundDrawable(d);
            p1 = b;
            secondShotPending = true;
            firstShotPending = false;

            // Clears any color background to transparent, then places the focus marker on the slot
            // the next shot will fill.
            secondPreview.setBackgroundColor(Color.TRANSPARENT);
            secondPreview.setBackgroundResource(R.drawable.focus_focusing);
        } else if (secondShotPending && !firstShotPending) {
            Bitmap cropImage = centerCropBitmap(b, secondPreview.getWidth(), secondPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            p2 = b;
            secondPreview.setBackgroundDrawable(d);
            secondShotPending = false;
            thirdShotPending = true;

            thirdPreview.setBackgroundColor(Color.TRANSPARENT);
            thirdPreview.setBackgroundResource(R.drawable.focus_focusing);
        } else if (thirdShotPending && !firstShotPending && !secondShotPending) {
            Bitmap cropImage = centerCropBitmap(b, thirdPreview.getWidth(), thirdPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            p3 = b;
            thirdPreview.setBackgroundDrawable(d);
            thirdShotPending = false;
            fourthShotPending = true;

            fourthPreview.setBackgroundColor(Color.TRANSPARENT);
            fourthPreview.setBackgroundResource(R.drawable.focus_focusing);
        } else {
            Bitmap cropImage = centerCropBitmap(b, fourthPreview.getWidth(), fourthPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            p4 = b;
            fourthPreview.setBackgroundDrawable(d);
            fourthShotPending = false;

            // Clearing check ends capturing and unlocks the next button; the button image switches
            // to the go drawable as a visual cue.
            check = false;
            next.setBackgroundResource(R.drawable.go);
        }
    }
}
