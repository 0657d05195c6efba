/*
 * Plays the lunar lander game screen with the game's own timer cancelled, so the test advances
 * time itself: it calls the timer task and feeds oximeter bytes directly. startGame walks the same
 * route a user takes and keeps the oximeter's stream in the feeder field, which play then writes
 * to one second at a time. play therefore works only after startGame. The tests cover the level
 * picker, a win that unlocks the next level and posts the result, drawing a frame, resuming after
 * the surface is lost, and a crash when the pulse is lost.
 */
package com.zalvadex.stresslocator.view.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalvadex.stresslocator.Signals;
import com.zalvadex.stresslocator.StandIn;
import com.zalvadex.stresslocator.StringRes;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.view.activity.common.DeviceActivity;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** From the level picker through the device screen and slides to the game, which starts itself. */
    private ChartsActivityGame startGame() throws Exception {
        // The bonded device has to exist before the device screen is reached.
        Signals.bondedDevice(AppState.appName, "00:11:22:33:44:55");
        LevelActivityGame picker = Robolectric.setupActivity(LevelActivityGame.class);
        // onNext stores the chosen level and starts the device screen.
        picker.onNext(null);
        DeviceActivity device = (DeviceActivity) Signals.next(picker);
        device.useBTOxi(null);
        android.app.Activity slides = Signals.next(device);
        slides.findViewById(ViewIds.start_from_slide).performClick();
        ChartsActivityGame game = (ChartsActivityGame) Signals.next(slides);
        // Cancelling the real timer leaves play as the only source of ticks, so the game advances
        // exactly as far as the test drives it.
        game.timer.cancel();
        // The oximeter field is read by reflection, and its stream is kept for play.
        feeder = Signals.feeder(Signals.field(device, "oximeter"), "socket");
        return game;
    }

    /**
     * Assigned by startGame and read by play; it stays null in tests that never call startGame.
     */
    private OutputStream feeder;

    /** Feeds the data a second at a time, with the two half-second game ticks of that second. */
    private void play(ChartsActivityGame game, byte[] data) throws Exception {
        // One chunk is 500 bytes, one second of data. The last chunk may be shorter: 1250 bytes
        // are fed as 500, 500 and 250, and the short chunk still gets two ticks.
        for (int i = 0; i < data.length; i += 500) {
            Signals.feed(feeder, java.util.Arrays.copyOfRange(data, i, Math.min(data.length, i + 500)));
            game.timerTask.run();
            game.timerTask.run();
            Signals.settle();
        }
    }

    @Test
    public void theLiteLevelPickerOffersOnlyTheFirstLevel() {
        LevelActivityGame picker = Robolectric.setupActivity(LevelActivityGame.class);
        RadioGroup levels = (RadioGroup) picker.findViewById(ViewIds.radioGroupLevel);
        // The group holds six levels, but only the first is enabled and checked in this picker.
        assertEquals(6, levels.getChildCount());
        assertTrue(((RadioButton) levels.getChildAt(0)).isChecked());
        assertTrue(levels.getChildAt(0).isEnabled());
        assertFalse(levels.getChildAt(1).isEnabled());
        picker.onNext(null);
        // The level is stored as its index in string form, "0" for the first.
        assertEquals("0", prefs.getString("current_level", null));
        assertEquals(DeviceActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void risingIndexesWinTheGameUnlockTheNextLevelAndSendRankOne() throws Exception {
        String server = StandIn.start();
        prefs.edit().putString("GUID", "guid-lunar").commit();
        ChartsActivityGame game = startGame();
        LunarThread lunar = game.lunarView.getThread();
        // One second of zero bytes carries no pulse, so the overlay keeps waiting.
        play(game, new byte[500]);
        assertEquals("WAITING FOR PULSE!", Signals.field(lunar, "overlayText"));

        // the score gains from the rising indexes while the pulse is detected, and the time bonus
        play(game, Signals.oximeter(30, 800, 0, 0.4, 97));
        assertEquals("PULSE DETECTED!", Signals.field(lunar, "overlayText"));
        assertTrue(game.score > 0 && game.bonus > 10);
        assertTrue((Integer) Signals.field(lunar, "thrust") > 20);
        // 200 more seconds take the game to phase 3, the win.
        play(game, Signals.oximeter(200, 800, 0, 0.4, 97));
        assertEquals(3, game.phase);
        // max_level rising from "0" to "1" unlocks the second level.
        assertEquals("1", prefs.getString("max_level", "0"));
        assertEquals(game.getString(StringRes.lunar_success),
                ((TextView) game.findViewById(ViewIds.selectedUser)).getText().toString());
        assertEquals("100", game.progressText.getText().toString());

        game.findViewById(ViewIds.buttonOK).performClick();
        // The result is posted in the background, so the history is polled up to 200 settles.
        for (int i = 0; i < 200 && !StandIn.post(server + "/maps/history?guid=guid-lunar").contains("heart rate"); i++) {
            Signals.settle();
        }
        // The prefix "heart rate 7" matches 70 to 79, which covers the 75 beats per minute fed.
        assertTrue(StandIn.post(server + "/maps/history?guid=guid-lunar").contains("heart rate 7"));
    }

    /**
     * Counts pixels whose ARGB value equals color exactly. Color.rgb sets alpha to 255, so only
     * fully opaque pixels of that shade are counted.
     */
    private static int count(android.graphics.Bitmap frame, int color) {
        int found = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                found += frame.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theLanderViewDrawsTheBackgroundMeteoritesAndLander() throws Exception {
        AppState.viewDetails = 2; // the slides open this screen at this view
        ChartsActivityGame game = Robolectric.setupActivity(ChartsActivityGame.class);
        LunarThread lunar = game.lunarView.getThread();
        // The surface size matches the 320 by 480 bitmap that the frame is drawn into.
        lunar.setSurfaceSize(320, 480);
        lunar.setThrust(AppState.timeWindow / 2);
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(320, 480, android.graphics.Bitmap.Config.ARGB_8888);
        // drawFrame is private, so reflection calls it once on a canvas over the bitmap, outside
        // the thread's own loop.
        java.lang.reflect.Method draw = LunarThread.class.getDeclaredMethod("drawFrame", android.graphics.Canvas.class);
        draw.setAccessible(true);
        draw.invoke(lunar, new android.graphics.Canvas(frame));
        // The thresholds only require each of the three shades to be present in some quantity.
        assertTrue(count(frame, android.graphics.Color.rgb(10, 20, 60)) > 1000);
        assertTrue(count(frame, android.graphics.Color.rgb(130, 90, 60)) > 10);
        assertTrue(count(frame, android.graphics.Color.rgb(200, 200, 210)) > 10);
    }

    @Test
    public void aGameLeftAndResumedKeepsDrawingAndTicking() throws Exception {
        AppState.viewDetails = 2; // the slides open this screen at this view
        org.robolectric.android.controller.ActivityController<ChartsActivityGame> screen =
                Robolectric.buildActivity(ChartsActivityGame.class).setup();
        ChartsActivityGame game = screen.get();
        android.view.SurfaceHolder holder = game.lunarView.getHolder();
        // The surface callbacks are invoked by hand, in the order Android uses when leaving and
        // returning: pause and then destroyed, resume and then created.
        game.lunarView.surfaceCreated(holder);
        // leaving the app pauses the screen and destroys the surface; coming back restores both
        screen.pause();
        game.lunarView.surfaceDestroyed(holder);
        screen.resume();
        game.lunarView.surfaceCreated(holder);
        // This test leaves the game's timer running, so a real-time sleep is what lets it tick
        // after the resume.
        Thread.sleep(2600);
        Signals.settle();
        // Destroying the surface and cancelling the timer stop the background work before the
        // assertion.
        game.lunarView.surfaceDestroyed(holder);
        game.timer.cancel();
        assertTrue(game.elapsedTime > 0);
    }

    @Test
    public void losingThePulseUntilTheTimeWindowEndsCrashesTheLander() throws Exception {
        // A 20 s time window shortens the run that has to end in a crash.
        prefs.edit().putString("time_window", "20").commit();
        ChartsActivityGame game = startGame();
        // the running game hides the status text; losing the window's focus pauses it and shows why
        TextView status = (TextView) game.findViewById(ViewIds.text);
        // Settle runs queued UI work so the status view reflects the running game.
        Signals.settle();
        assertEquals(View.INVISIBLE, status.getVisibility());
        // Losing window focus pauses the game, and the status text then shows mode_pause.
        game.lunarView.onWindowFocusChanged(false);
        Signals.settle();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(game.getString(StringRes.mode_pause), status.getText().toString());
        // Eight seconds at 800 ms per beat are enough for the overlay to report a detected pulse.
        play(game, Signals.oximeter(8, 800, 0, 97));
        assertEquals("PULSE DETECTED!", Signals.field(game.lunarView.getThread(), "overlayText"));
        // 20 more seconds, the whole time window, fed with zero in the last three arguments. clone
        // gives play its own copy of the array.
        play(game, Signals.oximeter(20, 800, 0, 0, 0).clone());
        // Without a win the game stays below phase 3 and shows lunar_crash.
        assertTrue(game.phase < 3);
        assertEquals(game.getString(StringRes.lunar_crash),
                ((TextView) game.findViewById(ViewIds.selectedUser)).getText().toString());
    }
}
