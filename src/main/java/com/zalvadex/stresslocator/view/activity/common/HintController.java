/*
 * Callers drive it with a one-second timer that calls refresh and with pulse events that call
 * setStage; start and hide open and close the detecting phase.
 */
package com.zalvadex.stresslocator.view.activity.common;

/**
 * The hints of a measurement screen: refresh steps them once a second, setStage passes a pulse
 * stage (0 a beat analysis, 1 pulse detection started, 3 no pulse), start shows the detecting
 * hint and hide ends it.
 */
public interface HintController {

	void refresh();

	void setStage(int stage);

	void start();

	void hide();
}
