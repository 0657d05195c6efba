/*
 * Opens a camera off the UI thread for a CameraPreview and starts streaming preview frames into a
 * shared frame callback. It tries camera indices in order and keeps the first that opens, turns
 * the torch on where the device accepts it, picks the smallest supported preview size in NV21
 * format, and queues one frame buffer sized from that format. The opened camera is written back
 * into the preview's camera field, and the preview's busy flag is cleared when the work ends,
 * which lets a waiting CameraPreview.stop() go on.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

import com.zalvadex.stresslocator.a.CameraPulseReader;

class CameraOpenTask extends AsyncTask<Void, Void, Void> {

    final CameraPreview preview;

    CameraOpenTask(CameraPreview cameraPreview) {
        super();
        this.preview = cameraPreview;
    }

    protected Void doInBackground(Void... arg0) {
        // Set again here because the task body runs after start() has returned; stop() polls this
        // flag before it releases the camera.
        preview.busy = true;

        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera safeCam = null;
        // Indices are tried from 0 upward, and the loop stops at the first camera that opens; for
        // example, on a device whose camera 0 opens, camera 1 is never tried.
        for (int camIdx = 0, n = Camera.getNumberOfCameras(); camIdx < n; camIdx++) {
            Camera.getCameraInfo(camIdx, info);

            Log.d("STLOC-CAMERA", "camIdx = " + camIdx);
            try {
                // Camera.open throws a RuntimeException for a camera that is in use or cannot be
                // opened, so the failure is logged and the next index is tried.
                safeCam = Camera.open(camIdx);
            } catch (RuntimeException e) {
                Log.e("STLOC-CAMERA",
                        "Camera failed to open: " + e.getLocalizedMessage());
            }

            if (safeCam != null) {
                break;
            }
        }

        // No camera opened: busy is cleared here so a following stop() does not poll for its full
        // wait.
        if (safeCam == null) {
            Log.d("STLOC-CAMERA", "No Camera available");
            preview.busy = false;
        } else {
            preview.camera = safeCam;
            Log.d("STLOC-CAMERA", "camera = " + preview.camera);
            try {
                Camera.Parameters params = preview.camera.getParameters();
                // Torch mode keeps the flash lit for the whole preview; a device that rejects the
                // setting throws from setParameters, which is logged and the open continues
                // without light.
                params.setFlashMode("torch");
                preview.camera.setParameters(params);
            } catch (Exception e) {
                Log.d("STLOC-CAMERA", "No Flash available");
            }

            Camera.Size previewSize = null;
            Camera.Parameters p = null;
            try {
                // Parameters are fetched again so that p includes the torch setting just applied.
                p = preview.camera.getParameters();
                previewSize = CameraPreview.pickPreviewSize(p);
                p.setPreviewSize(previewSize.width, previewSize.height);
                Log.d("STLOC-CAMERA", "Using width=" + previewSize.width
                        + " height=" + previewSize.height);
                p.setPreviewFormat(ImageFormat.NV21);
                preview.camera.setParameters(p);
            } catch (Exception e) {
                Log.d("STLOC-CAMERA", "(1)" + e.toString() + "s="
                        + previewSize + ",p=" + p + ","
                        + "c=" + preview.camera);

            }
            try {
                Camera.Parameters parameters = preview.camera.getParameters();
                int bpp = ImageFormat.getBitsPerPixel(parameters
                        .getPreviewFormat());
                int bytesPerPixel = bpp / 8;
                System.out.println("bits/pix" + bpp);
                Camera.Size previewSize1 = parameters.getPreviewSize();

                // The bits per pixel are read back from the active parameters, so the buffer fits
                // whatever format is really set; for a 176x144 NV21 preview at 12 bits per pixel
                // this is 176*144*12/8 = 38016 bytes.
                int size = previewSize1.width
                        * previewSize1.height
                        * bpp
                        / 8;
                System.out.println("size" + size);

                System.out.println("1");
                preview.camera.setPreviewDisplay(preview.holder);
                // Rotates only the on-screen preview by 90 degrees; the frame bytes handed to the
                // callback are not rotated.
                preview.camera.setDisplayOrientation(90);
                // With a buffered callback, a frame is delivered only while a queued buffer is
                // free, so after this single buffer is used, further frames depend on it being
                // added back.
                preview.camera
                        .setPreviewCallbackWithBuffer(CameraPulseReader.previewCallback);
                byte[] buffer = new byte[size];
                preview.camera.addCallbackBuffer(buffer);

                System.out.println("2");
                preview.camera.startPreview();
                preview.busy = false;
            } catch (Exception e) {
                Log.e("STLOC-CAMERA", "Preview failed to start: " + e);
            }
            // Cleared on both the success and the failure paths of preview setup, so a failed
            // start never leaves stop() polling.
            preview.busy = false;
        }
        return null;
    }

}
