/*
 * Turns three percentages from a MeasurementDisplay into status texts and smiley images on the
 * charts screen. refresh() reads the values fresh on each call, and the views change only when it
 * runs. The physical value alone sets its text and smiley, and relaxation alone sets the relax
 * smiley. Concentration sets its own smiley and, together with relaxation, picks one of sixteen
 * combined texts. The bands are half-open with no gaps, so each value lands in exactly one branch.
 */
package com.zalvadex.stresslocator.view.activity.basic;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvadex.stresslocator.Drawables;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.view.activity.common.MeasurementDisplay;

public class StateSmileyView {
	
	private TextView physicalInfoText;
	private TextView concRelaxInfoText;
	private ImageView physicalSmiley;
	private ImageView relaxSmiley;
	private ImageView concentrationSmiley;
	private MeasurementDisplay stateSource;

	/**
	 * Views are looked up once here, so the activity's layout holding these ids must already be
	 * set.
	 */
	public StateSmileyView(Activity chartsActivityBasic, MeasurementDisplay stateSource){
		this.stateSource = stateSource;
		physicalInfoText = (TextView) chartsActivityBasic.findViewById(ViewIds.physical_info_text);

		concRelaxInfoText = (TextView) chartsActivityBasic.findViewById(ViewIds.conc_relax_info_text);

		physicalSmiley = (ImageView) chartsActivityBasic.findViewById(ViewIds.physicalSmiley);
		relaxSmiley = (ImageView) chartsActivityBasic.findViewById(ViewIds.relaxSmiley);
		concentrationSmiley = (ImageView) chartsActivityBasic.findViewById(ViewIds.concentrationSmiley);		


	}
	
	public void refresh() {
		int physical = stateSource.getProgressPercent();
		// Physical bands are 95 and up, 90 to 94, 60 to 89, 40 to 59 and below 40; the last two
		// share smiley_bad but differ in text. Values above 100 or below 0 fall into the top or
		// bottom band.
		if (physical >= 95) {
			physicalInfoText.setText(StringRes.physicalState1);
			physicalSmiley.setImageResource(Drawables.smiley_good_green);
		}
		if (physical < 95 && physical >= 90) {
			physicalInfoText.setText(StringRes.physicalState2);
			physicalSmiley.setImageResource(Drawables.smiley_good_blue);
		}
		if (physical < 90 && physical >= 60) {
			physicalInfoText.setText(StringRes.physicalState3);
			physicalSmiley.setImageResource(Drawables.smiley_mid_blue);
		}
		if (physical < 60 && physical >= 40) {
			physicalInfoText.setText(StringRes.physicalState4);
			physicalSmiley.setImageResource(Drawables.smiley_bad);
		}
		if (physical < 40) {
			physicalInfoText.setText(StringRes.physicalState5);
			physicalSmiley.setImageResource(Drawables.smiley_bad);
		}

		int concentration = stateSource.getConcentration();
		int relaxation = stateSource.getRelaxation();
		// Concentration and relaxation both split at 20, 40 and 70. The concentration band picks
		// the first digit of the conc_relax string and the relaxation band picks the second; for
		// example, concentration 45 and relaxation 15 give conc_relax_31.
		if (concentration < 20) {
			concentrationSmiley.setImageResource(Drawables.smiley_bad);

			if (relaxation < 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_11);
			}
			if (relaxation < 40 && relaxation >= 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_12);
			}
			if (relaxation < 70 && relaxation >= 40) {
				concRelaxInfoText.setText(StringRes.conc_relax_13);
			}
			if (relaxation >= 70) {
				concRelaxInfoText.setText(StringRes.conc_relax_14);
			}
		}
		if (concentration < 40 && concentration >= 20) {
			concentrationSmiley.setImageResource(Drawables.smiley_mid_blue);

			if (relaxation < 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_21);
			}
			if (relaxation < 40 && relaxation >= 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_22);
			}
			if (relaxation < 70 && relaxation >= 40) {
				concRelaxInfoText.setText(StringRes.conc_relax_23);
			}
			if (relaxation >= 70) {
				concRelaxInfoText.setText(StringRes.conc_relax_24);
			}
		}
		if (concentration < 70 && concentration >= 40) {
			concentrationSmiley.setImageResource(Drawables.smiley_good_blue);

			if (relaxation < 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_31);
			}
			if (relaxation < 40 && relaxation >= 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_32);
			}
			if (relaxation < 70 && relaxation >= 40) {
				concRelaxInfoText.setText(StringRes.conc_relax_33);
			}
			if (relaxation >= 70) {
				concRelaxInfoText.setText(StringRes.conc_relax_34);
			}
		}
		if (concentration >= 70) {
			concentrationSmiley.setImageResource(Drawables.smiley_good_green);

			if (relaxation < 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_41);
			}
			if (relaxation < 40 && relaxation >= 20) {
				concRelaxInfoText.setText(StringRes.conc_relax_42);
			}
			if (relaxation < 70 && relaxation >= 40) {
				concRelaxInfoText.setText(StringRes.conc_relax_43);
			}
			if (relaxation >= 70) {
				concRelaxInfoText.setText(StringRes.conc_relax_44);
			}
		}

		// The relax smiley uses the same thresholds and images as the concentration smiley, so
		// relaxation 75 shows smiley_good_green.
		if (relaxation < 20) {
			relaxSmiley.setImageResource(Drawables.smiley_bad);
		}
		if (relaxation < 40 && relaxation >= 20) {
			relaxSmiley.setImageResource(Drawables.smiley_mid_blue);
		}
		if (relaxation < 70 && relaxation >= 40) {
			relaxSmiley.setImageResource(Drawables.smiley_good_blue);
		}
		if (relaxation >= 70) {
			relaxSmiley.setImageResource(Drawables.smiley_good_green);
		}
	}

}
