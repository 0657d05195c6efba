/*
 * Adds its two segments to the chart once and rewrites only their values when a result comes, so
 * the pie shows their ratio.
 */
package com.zalvadex.stresslocator.view.chart;

import android.app.Activity;
import android.graphics.Color;

import com.androidplot.pie.PieChart;
import com.androidplot.pie.Segment;
import com.androidplot.pie.SegmentFormatter;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.analysis.Measurement;

/**
 * The autonomic nervous system balance on AnsPieChart: sympathetic (the LF concentration index)
 * against parasympathetic (the HF relaxation index).
 */
public class AnswerPieView {
	private final PieChart pie;
	/**
	 * Both segments start at 1, so the pie draws two equal halves before any result.
	 */
	private final Segment sympathetic = new Segment("SNS", 1);
	private final Segment parasympathetic = new Segment("PNS", 1);

	public AnswerPieView(Activity activity) {
		pie = (PieChart) activity.findViewById(ViewIds.AnsPieChart);
		pie.addSegment(sympathetic, new SegmentFormatter(Color.RED));
		pie.addSegment(parasympathetic, new SegmentFormatter(Color.BLUE));
	}

	public void updateFromResult(Measurement m) {
		// A result with both indexes at 0 is skipped, so the last drawing stays instead of an
		// empty pie.
		if (m.concentration + m.relaxation > 0) {
			sympathetic.setValue(m.concentration);
			parasympathetic.setValue(m.relaxation);
			pie.redraw();
		}
	}
}
