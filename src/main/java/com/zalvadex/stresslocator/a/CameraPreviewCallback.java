/*
 * Hands each camera preview frame to CameraPulseReader through its static fields and reads the
 * preview size only once.
 */
package com.zalvadex.stresslocator.a;

import android.hardware.Camera;

class CameraPreviewCallback implements Camera.PreviewCallback{
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if(!CameraPulseReader.sizeKnown) {
            try {
                CameraPulseReader.previewSize = camera.getParameters().getPreviewSize();
                CameraPulseReader.sizeKnown = true;
            } catch(Exception e) {
            }
        }
        // The copy is needed because data goes back to the camera below to be refilled; frameReady
        // is set last, so the reader sees the new array.
        CameraPulseReader.previewData = data.clone();
        CameraPulseReader.camera = camera;
        CameraPulseReader.frameReady = true;
        camera.addCallbackBuffer(data);
    }
}
