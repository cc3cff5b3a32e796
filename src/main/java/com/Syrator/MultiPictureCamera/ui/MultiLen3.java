/*
 * Runs a three-shot capture screen for grid positions 3 to 8. The capture button calls takePicture
 * while check is true, and pictureTaken places a center crop of each returned bitmap into the next
 * of three preview surfaces, keeping the full bitmap in a static field. The firstShotPending and
 * secondShotPending flags step the cursor from slot one to two to three. Once the third picture
 * arrives check becomes false, which stops captures and lets next open EditorThree with the
 * position and frame size.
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

public class MultiLen3 extends BaseCameraActivity {

    private FrameLayout flMain;
    int position;
    LinearLayout layout;
    Button next, exit;
    SurfaceView cameraSurface, firstPreview;
    SurfaceView secondPreview;
    SurfaceView thirdPreview;
    SeekBar zoomSeekBar;
    Boolean firstShotPending = true, secondShotPending = false,
            thirdShotPending = false, fourthShotPending = false;

    /**
     * Static full-size captures that stay reachable after finish(); this screen fills only p1 to
     * p3.
     */
    static Bitmap p1;
    static Bitmap p3;
    static Bitmap p2;
    static Bitmap p4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        position = intent.getIntExtra("position", 0);

        // Positions 3 to 7 map to multilens31 through multilens35; 8 and any other value,
        // including the default 0, use multilens36.
        if (position == 3) {
            setContentView(R.layout.multilens31);
        } else if (position == 4) {
            setContentView(R.layout.multilens32);
        } else if (position == 5) {
            setContentView(R.layout.multilens33);
        } else if (position == 6) {
            setContentView(R.layout.multilens34);
        } else if (position == 7) {
            setContentView(R.layout.multilens35);
        } else {
            setContentView(R.layout.multilens36);
        }

        AdView mAdView = findViewById(R.id.adView);
        loadAd(mAdView);
        flMain = findViewById(R.id.flMain);
        progressBar = findViewById(R.id.progressBar);
        zoomSeekBar = findViewById(R.id.seekBar1);
        Button takepic = findViewById(R.id.takepic);
        takepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture is gated on check, so presses after the third shot are ignored.
                if (check)
                takePicture();
            }
        });


        next = findViewById(R.id.go1);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!check) {
                    // Opened only after check goes false. The position is forwarded so the editor
                    // receives the same grid position used above to pick the layout.
                    final Intent firstEdit = new Intent(MultiLen3.this, EditorThree.class);
                    firstEdit.putExtra("position", position);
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
        // Slot one starts with the focus marker, showing where the first capture goes.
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
        // UNSPECIFIED with size 0 lets the container take its natural size. The explicit layout at
        // the origin then gives it bounds, so the drawing cache can be built immediately.
        int a = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layout.measure(a, a);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache(true);
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Raw slider progress, from 0 up to the max set by setSeekBar, becomes the zoom
                // level.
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
        // Call one fills ll1 and sets secondShotPending; call two fills ll2 and sets
        // thirdShotPending. Call three and any later call fall through to the else branch and fill
        // ll3.
        if (firstShotPending) {
            Bitmap cropImage = centerCropBitmap(b, firstPreview.getWidth(), firstPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            firstPreview.setBackgroundDrawable(d);
            p1 = b;
            secondShotPending = true;
            firstShotPending = false;
            // Sets a transparent color, then the focus marker, on the slot that receives the next
            // shot.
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
        } else {
            // Crops to the third slot's current size, while the full bitmap is kept in p3.
            Bitmap cropImage = centerCropBitmap(b, thirdPreview.getWidth(), thirdPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            p3 = b;
            thirdPreview.setBackgroundDrawable(d);
            // Clearing check here is what stops the capture button and unlocks next.
            check = false;
            next.setBackgroundResource(R.drawable.go);
        }
    }
}
