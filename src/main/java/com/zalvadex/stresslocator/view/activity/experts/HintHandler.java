/*
 * Maps setStage codes to hint actions on this handler's thread. 1 calls start and 3 resets the
 * counter. Each 0 is counted, and the fourth and every later 0 since the last reset calls hide;
 * other codes are ignored.
 */
package com.zalvadex.stresslocator.view.activity.experts;

import android.os.Handler;
import android.os.Message;

class HintHandler extends Handler{

    private int messageCount = 0;
    final ChartsHintManager hintController;

    HintHandler(ChartsHintManager hints)
    {
        hintController = hints;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what) {
        case (3):
            messageCount = 0;
            break; 
        case (1):
            hintController.start();
            break;
        case (0):
            if (messageCount >= 3)
                hintController.hide();
            messageCount++;
            break;
        }
    }               
}
