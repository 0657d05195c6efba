package com.zalvadex.stresslocator.view.activity.basic;

import android.os.Handler;
import android.os.Message;

/**
 * Translates message codes 0, 1 and 3 into presenter calls. Any other code is ignored.
 */
class HintHandler extends Handler{
	final HintPresenter owner;

	private int tickCount = 0;

	HintHandler(HintPresenter caller){
		owner = caller;
	}

	@Override
	public void handleMessage(Message msg){

		switch (msg.what) {

		// pulse tick: stop the detecting animation after a few ticks
		case 0:
			// Stops from the fourth tick on (tickCount 3). Only code 3 resets the counter.
			if(tickCount >= 3){
				owner.hide();
			}
			tickCount++;
			break;

		// pulse detection started
		case 1:
			owner.start();
			break;
			
		// no pulse: reset the tick counter
		case 3:
			tickCount = 0;
			break;
		default:
			break;
		}

	}
}
