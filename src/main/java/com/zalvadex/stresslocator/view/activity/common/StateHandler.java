/*
 * Applies view-state changes that MeasureActivity posts as empty messages: MSG_MEASURING moves
 * IDLE to MEASURING, and MSG_FINISHED shows the result buttons while measuring or finished.
 * Message codes and state values are separate sets that reuse the numbers 0 and 1.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.os.Handler;
import android.os.Message;

class StateHandler extends Handler {
    
    final MeasureActivity owner;

    StateHandler(final MeasureActivity measureActivity) {
        owner = measureActivity;        
    }

    /**
     * Handle new view states.
     */
    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case MSG_FINISHED: 
            // show buttons
            if (owner.state == MEASURING || owner.state == FINISHED) {
                owner.showButtons();
            }
            break;

        case MSG_MEASURING: 
            // Only IDLE changes here; a state that is already MEASURING or FINISHED stays as it
            // is.
            if (owner.state == IDLE) {
                owner.state = MEASURING;
            }
            break;
        default:
            break;
        }
    }
    
    // message codes
    static final int MSG_FINISHED = 0;
    static final int MSG_MEASURING = 1;

    // view states
    static final int MEASURING = 1;
    static final int IDLE = 0;
    static final int FINISHED = 2;
}
