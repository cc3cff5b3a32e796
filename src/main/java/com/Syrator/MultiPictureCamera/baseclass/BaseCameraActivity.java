package com.Syrator.MultiPictureCamera.baseclass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Base of the capture screens: the camera preview on a surface, its zoom and facing, and the
 * pictures that it takes, handed to pictureTaken one by one.
 */
public abstract class BaseCameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * True until the screen's last slot is filled.
     */
    public boolean check = true;
    public ProgressBar progressBar;
    private Camera camera;
    private int cameraId = 0;
    private SurfaceHolder surfaceHolder;

    /**
     * Called with the camera's largest zoom once it is open.
     */
    protected abstract void setSeekBar(int max);

    protected abstract void pictureTaken(Bitmap b);

    public void setSurfaceHolder(FrameLayout frame, SurfaceHolder holder) {
        surfaceHolder = holder;
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            setSeekBar(camera.getParameters().getMaxZoom());
        } catch (Exception e) {
            // The camera is missing or in use, or the surface is gone.
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void takePicture() {
        if (camera == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                progressBar.setVisibility(View.GONE);
                pictureTaken(bitmap);
                camera.startPreview();
            }
        });
    }

    /**
     * Reopens the preview on the first camera that faces the other way.
     */
    public void flipit() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int facing = info.facing;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing != facing) {
                releaseCamera();
                cameraId = i;
                openCamera();
                return;
            }
        }
    }

    public void setCameraZoom(int zoom) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
    }

    /**
     * The middle of the bitmap, scaled to fill width by height.
     */
    public Bitmap centerCropBitmap(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }
}
