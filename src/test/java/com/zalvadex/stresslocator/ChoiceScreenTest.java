package com.zalvadex.stresslocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.common.ChoiceActivity;
import com.zalvadex.stresslocator.view.activity.common.DeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoiceScreenTest {

    @Test
    public void generalStoresTheChoiceAndOpensTheDeviceScreen() {
        ChoiceActivity activity = Robolectric.setupActivity(ChoiceActivity.class);
        ((RadioGroup) activity.findViewById(ViewIds.radio_group_time)).check(ViewIds.radio300);
        ((RadioGroup) activity.findViewById(ViewIds.radio_program_group)).check(ViewIds.sleep);
        activity.findViewById(ViewIds.btn_general_meas).performClick();
        assertEquals(300, AppState.timeWindow);
        assertEquals("sleep", AppState.measureType);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DeviceActivity.class.getName(), next.getComponent().getClassName());
    }
}
