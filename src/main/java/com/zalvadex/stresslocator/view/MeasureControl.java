/*
 * The lifecycle the screens call on a running measurement; setCallback routes the reader's events
 * to a MeasureListener, and getResult gives what the reader holds.
 */
package com.zalvadex.stresslocator.view;

import com.zalvadex.stresslocator.a.MeasureResult;

/**
 * The running measurement as the screens drive it: open creates the reader, startMeasure lets it
 * deliver, reset pauses it and release closes it.
 */
public interface MeasureControl {

	MeasureResult getResult();

	void open();

	void setCallback(MeasureListener listener);

	void reset();

	void startMeasure();

	void release();
}
