/*
 * Expert measurement screen that builds five chart views and the hint manager on top of
 * MeasureActivity. onResult passes each filtered measurement to every chart. pauseMeasure clears
 * the time-based charts. updateCharts also refreshes the SDNN text.
 */
package com.zalvadex.stresslocator.view.activity.experts;

import android.os.Bundle;

import com.zalvadex.stresslocator.LayoutRes;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.MeasurementFilter;
import com.zalvadex.stresslocator.analysis.Measurement;
import com.zalvadex.stresslocator.view.activity.common.InfoDialogs;
import com.zalvadex.stresslocator.view.activity.common.MeasureActivity;
import com.zalvadex.stresslocator.view.chart.AnswerPieView;
import com.zalvadex.stresslocator.view.chart.HrvChartView;
import com.zalvadex.stresslocator.view.chart.PoincareChartView;
import com.zalvadex.stresslocator.view.chart.PsdChart;
import com.zalvadex.stresslocator.view.chart.PulseChart;

public class ChartsActivityExperts extends MeasureActivity {

	private PsdChart psdChart;
	
	private HrvChartView hrvChart;
	
	private PulseChart pulseChart;
	
	private PoincareChartView poincareChart;
	
	private AnswerPieView answerPie;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place for the superclass setup and
        // for the chart helpers built next, which take this activity.
        setContentView(LayoutRes.charts_activity_experts);
    	
        super.onCreate(savedInstanceState);
        
        // hintController is an inherited field; it is assigned here rather than declared.
        hintController = new ChartsHintManager(this);
        psdChart = new PsdChart(this);
        
        hrvChart = new HrvChartView(this);
        
        pulseChart = new PulseChart(this);
        
        poincareChart = new PoincareChartView(this);
        
        answerPie = new AnswerPieView(this);
        
        // Neither object is kept; the flipper controller stays reachable through the touch
        // listeners it registers on the flipper views.
        new ChartFlipperController(this, exerciseController);
        new InfoDialogs(this);
        
	}
	 
	
	@Override
	public synchronized void onResult(MeasurementFilter r) {
		// The superclass handles the result first, then the charts are updated from the same
		// MeasurementFilter.
		super.onResult(r);
    
		Measurement m = r.getResult();
		
		answerPie.updateFromResult(m);
		
		// Update SDNN value
		hrvChart.setSdnn(m.sdnn);
		
		psdChart.updateSpectrum(r.getSpectrum());
		
		// The three time-series charts get the same filtered series and last value, so they stay
		// aligned.
		hrvChart.setRange(r.getFiltered(), r.getLastValue());
		poincareChart.addSamples(r.getFiltered(), r.getLastValue());
		pulseChart.updateSeries(r.getFiltered(), r.getLastValue());
	}
	
	@Override
	protected void pauseMeasure() {
		super.pauseMeasure();
		
		hrvChart.clear();
		pulseChart.clear();
		poincareChart.reset();
	}

	@Override
	protected void showButtons() {
		
		switch (state) {
		case 1:
			boolean isEnglish = AppState.isEnglish;
			break;
		default:
			break;
		}
		super.showButtons();
	}
	
	@Override
	protected void updateCharts() {
		// hrvChart is null until onCreate builds it, hence the check before refreshing its SDNN
		// text.
		super.updateCharts();
		
		// Update SDNN text
		if (hrvChart != null)
			hrvChart.updateSdnnText();
	}
}
