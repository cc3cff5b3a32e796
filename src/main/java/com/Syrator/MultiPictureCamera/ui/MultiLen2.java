/*
 * Runs a two-shot capture screen. While check is true the capture button calls takePicture, and
 * pictureTaken puts each returned bitmap, center-cropped, into one of two preview surfaces while
 * keeping the full bitmap in the public static p1 or p2. firstShotPending works as the cursor: the
 * first picture fills slot one and every later picture goes to slot two. After the second picture
 * check is set false, which blocks more captures and lets the next button open EditorActivity with
 * the grid position and frame size.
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

public class MultiLen2 extends BaseCameraActivity {
    /**
     * Public and static, so the full-size captures stay reachable from other classes after this
     * activity finishes; each capture overwrites the previous value.
     */
    public static Bitmap p1;
    public static Bitmap p2;
    public static Bitmap p3;
    public static Bitmap p4;
    private FrameLayout flMain;
    private int position;
    private LinearLayout layout;
    private Button next, exit;
    private SurfaceView cameraSurface, firstPreview;
    private SurfaceView secondPreview;
    private SeekBar zoomSeekBar;
    private Boolean firstShotPending = true;
    private Boolean secondShotPending = false;
    private Boolean thirdShotPending = false;
    private Boolean fourthShotPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        position = intent.getIntExtra("position", 0);
        // Grid positions 0, 1 and 2 select multilens2, multilens3 and multilens4, and any other
        // value also gets multilens4. Each of these layouts must contain the preview slots ll1 and
        // ll2 and the other IDs looked up below.
        if (position == 0) {
            setContentView(R.layout.multilens2);
        } else if (position == 1) {
            setContentView(R.layout.multilens3);
        } else {
            setContentView(R.layout.multilens4);
        }

        flMain = findViewById(R.id.flMain);
        progressBar = findViewById(R.id.progressBar);
        zoomSeekBar = findViewById(R.id.seekBar1);
        Button takepic = findViewById(R.id.takepic);
        takepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored once check is false, so no third picture can be taken.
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
                // check becomes false only after both slots are filled, and only then does the
                // editor open. This activity then finishes, so going back from the editor does not
                // return here.
                if (!check) {
                    final Intent firstEdit = new Intent(MultiLen2.this, EditorActivity.class);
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
        // Marks slot one as the target of the next capture.
        firstPreview.setBackgroundResource(R.drawable.focus_focusing);

        setSurfaceHolder(flMain, cameraSurface.getHolder());

        Button flip = findViewById(R.id.flip);
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flipit();
            }
        });

        this.layout = findViewById(R.id.TF_MainLin);
        layout.setDrawingCacheEnabled(true);
        // Measures the container at its natural size and lays it out at the origin, so
        // buildDrawingCache has real dimensions before the normal layout pass.
        int a = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layout.measure(a, a);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        layout.buildDrawingCache(true);

        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress runs from 0 to the max set in setSeekBar and goes to setCameraZoom
                // unchanged.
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
        // firstShotPending is true only on the first call. Call one fills ll1 and moves the marker
        // to ll2; call two, and any later call, takes the else branch and fills ll2.
        if (firstShotPending) {
            Bitmap cropImage = centerCropBitmap(b, firstPreview.getWidth(), firstPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            firstPreview.setBackgroundDrawable(d);
            p1 = b;
            secondShotPending = true;
            firstShotPending = false;

            // Sets a transparent color first, then the focus marker, so slot two shows the marker
            // while it waits for the next shot.
            secondPreview.setBackgroundColor(Color.TRANSPARENT);
            secondPreview.setBackgroundResource(R.drawable.focus_focusing);
        } else {
            Bitmap cropImage = centerCropBitmap(b, secondPreview.getWidth(), secondPreview.getHeight());
            BitmapDrawable d = new BitmapDrawable(getResources(), cropImage);
            p2 = b;
            secondPreview.setBackgroundDrawable(d);
            secondShotPending = false;
            thirdShotPending = true;

            // Ends capturing and enables the next button; the go drawable signals this to the
            // user.
            check = false;
            next.setBackgroundResource(R.drawable.go);
        }
    }
}
