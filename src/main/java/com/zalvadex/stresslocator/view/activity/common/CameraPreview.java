/*
 * Ties the preview SurfaceView's lifecycle to the camera: creation of the surface starts an
 * asynchronous open through CameraOpenTask, and destruction pauses the measure controller and then
 * stops and releases the camera. start() and stop() are synchronized on the instance. The volatile
 * busy flag is set by start() and cleared by the task, and it lets stop() wait for an open that is
 * still running.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.MeasureResult;

/**
 * Manages streaming through camera and preview.
 * 
 */
public class CameraPreview {

    /**
     * Written by the background task and read by stop() on another thread, hence volatile.
     */
    volatile boolean busy = false;
    /**
     * Set by CameraOpenTask once a camera opens; null before that and again after stop() releases
     * it.
     */
    Camera camera;
    SurfaceHolder holder;
    SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @SuppressWarnings("deprecation")
        public void surfaceCreated(SurfaceHolder holder) {
            start();
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                int height) {

        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            stop();
        }

    };
    private MeasureResult controller;
    private SurfaceView surfaceView;
    private Activity activity;

    public CameraPreview(MeasureResult controller, Activity context) {
        this.activity = context;
        this.controller = controller;
        surfaceView = (SurfaceView) activity.findViewById(ViewIds.surfaceView1);
        holder = surfaceView.getHolder();
        holder.addCallback(callback);
        // The push-buffer surface type is ignored on newer platform levels but is required on old
        // ones for a camera preview surface.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Opening runs on an AsyncTask, so this returns before the camera is ready. busy marks that
     * work as in progress from here on, so a stop() that comes first still waits for it.
     */
    public synchronized void start() {
        busy = true;
        new CameraOpenTask(this).execute();
    }

    public synchronized void stop() {
        // Waits at most 300 polls of 10 ms, about 3 seconds, for an open in progress; after that
        // it continues even if busy is still true.
        int i = 300;
        while ((i--) > 0 && busy) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        try {
            controller.pause();
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                // Nulled after release so that a later stop() finds nothing to release again.
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the supported size with the smallest width plus height, e.g. 176x144 (sum 320) is
     * chosen over 320x240 (sum 560); a tie keeps the size listed first, and an empty list gives
     * null.
     */
    static Camera.Size pickPreviewSize(
            Camera.Parameters p) {
        int min = Integer.MAX_VALUE;
        Camera.Size minSize = null;
        for (Camera.Size s : p.getSupportedPreviewSizes()) {
            Log.d("STLOC-CAMERA", "w:" + s.width + "h:" + s.height);
            if (s.width + s.height < min) {
                minSize = s;
                min = s.width + s.height;
            }
        }
        return minSize;
    }
}
