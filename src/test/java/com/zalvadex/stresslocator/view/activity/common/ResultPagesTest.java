/*
 * Checks the screens and actions that show or pass on a result. The contest and history screens
 * load HTML from the server and share its text. Results that cannot be delivered are written to a
 * queue file and sent later. The charts screen's snapshot and the contest dialog share a PNG.
 * Server data is seeded with StandIn.post and read back the same way, and replies that arrive in
 * the background are awaited by calling Signals.settle in loops capped at a fixed count.
 */
package com.zalvadex.stresslocator.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zalvadex.stresslocator.Signals;
import com.zalvadex.stresslocator.StandIn;
import com.zalvadex.stresslocator.ViewIds;
import com.zalvadex.stresslocator.a.AppState;
import com.zalvadex.stresslocator.a.ResultSender;
import com.zalvadex.stresslocator.view.activity.basic.ChartsActivityBasic;
import com.zalvadex.stresslocator.c.MeasurementData;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * NATIVE graphics mode makes Robolectric draw views with real pixels, so the snapshot test gets a
 * PNG with content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultPagesTest {

    /**
     * Returns the shared MIME type and text joined by a space. getNextStartedActivity removes the
     * intent it returns, so each call checks the share started since the previous call.
     */
    private static String shared(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void contestAndHistoryPagesShowTheServersHtmlAndShareIt() throws Exception {
        String server = StandIn.start();
        // Seeds one result. The 116 expected in the contest line equals con 55 plus rel 61 from
        // this data.
        StandIn.post(server + "/maps/putdata/", "guid=guid-page&nick=Zoe&pulse=64&con=55&rel=61&lon=0&lat=0&time=1");
        // The guid matches the seeded result, and that is the line the page marks "(you)".
        AppState.guid = "guid-page";
        ContestActivity contest = Robolectric.setupActivity(ContestActivity.class);
        String html = "";
        // The page arrives from the server in the background, so the loop settles until the name
        // shows or 400 tries have passed.
        for (int i = 0; i < 400 && !html.contains("Zoe"); i++) {
            Signals.settle();
            html = ((TextView) contest.findViewById(ViewIds.html_text)).getText().toString();
        }
        assertTrue(html, html.contains("Zoe: 116 (you)"));
        contest.shareResult(null);
        assertTrue(shared(contest).contains("Zoe: 116"));

        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        // html is reused from the contest loop. The loop ends only when the history view shows the
        // seeded heart rate or the cap is reached.
        for (int i = 0; i < 400 && !html.contains("heart rate 64"); i++) {
            Signals.settle();
            html = ((TextView) history.findViewById(ViewIds.html_text_history)).getText().toString();
        }
        assertTrue(html, html.contains("heart rate 64, concentration 55"));
        history.shareResult(null);
        assertTrue(shared(history).contains("heart rate 64"));
    }

    /**
     * Makes three sends. The first goes out while nothing listens and lands in the queue. The
     * second, with an empty guid, is refused with 503. The third goes to the working server; it
     * delivers the queued result and the new one, and the refused one stays in the file.
     */
    @Test
    public void aRefusedResultIsKeptAndResentAfterTheNextAcceptedOne() throws Exception {
        String server = StandIn.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Name", "Queue").putString("GUID", "guid-queue").commit();
        // loadPreferences copies the Name and GUID just written into AppState, and the guid then
        // shows up in the queued entry below.
        AppState.loadPreferences(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        AppState.viewDetails = 0; // the slides open this screen at this view
        ChartsActivityBasic screen = Robolectric.setupActivity(ChartsActivityBasic.class);
        MeasurementData data = new MeasurementData(2, screen.measurementDisplay, null);
        // The queue is a text file at this fixed path under external storage, and the assertions
        // read it directly.
        File queue = new File(Environment.getExternalStorageDirectory(),
                "StressLocator/Queue/ServerQueries/StressLocatorServerQueries.txt");

        // offline: nothing listens on the port
        int closed;
        // Binding port 0 takes a free port, and try-with-resources closes it again. The URL below
        // therefore points at a port with no listener, and the connection is refused.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        AppState.websiteUrl = "http://127.0.0.1:" + closed;
        ResultSender.sendMeasurement(data, 14.4, 50.1);
        // The undelivered result was written to the queue together with its guid.
        assertTrue(new String(Files.readAllBytes(queue.toPath())).contains("guid-queue"));

        // a refused result without a guid, which the server will refuse every time, is kept last
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // Every request gets status 503 with no body; -1 means no response body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        refusing.start();
        try {
            AppState.websiteUrl = "http://127.0.0.1:" + refusing.getAddress().getPort();
            AppState.guid = "";
            ResultSender.sendMeasurement(data, 14.4, 50.1);
        } finally {
            // finally stops the server at once (delay 0) and restores the guid, even if the send
            // throws.
            refusing.stop(0);
            AppState.guid = "guid-queue";
        }

        AppState.websiteUrl = server;
        ResultSender.sendMeasurement(data, 14.4, 50.1);
        String kept = new String(Files.readAllBytes(queue.toPath()));
        // The loop waits until the file is non-empty and no longer holds guid-queue, meaning the
        // queued entry went out and only the guid-less one remains.
        for (int i = 0; i < 400 && (kept.isEmpty() || kept.contains("guid-queue")); i++) {
            Signals.settle();
            kept = new String(Files.readAllBytes(queue.toPath()));
        }
        // Split parts minus one counts the "guid" keys. For example, a"guid"b gives 2 parts, which
        // is 1 entry. Exactly one entry must remain.
        assertEquals(kept, 1, kept.split("\"guid\"").length - 1);
        String history = StandIn.post(server + "/maps/history?guid=guid-queue");
        // Two "heart rate" entries: the one queued while offline and the one just sent.
        assertEquals(2, history.split("heart rate").length - 1);
    }

    @Test
    public void snapAndShareWritesThePictureAndTheContestDialogSharesItsOwn() {
        AppState.userName = "Snap";
        AppState.viewDetails = 0; // the slides open this screen at this view
        ChartsActivityBasic screen = Robolectric.setupActivity(ChartsActivityBasic.class);
        // snapAndShare writes one non-empty PNG under StressLocator/Snap/Screen and starts an
        // image/png share.
        screen.snapAndShare(null);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "StressLocator/Snap/Screen").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png") && shots[0].length() > 0);
        assertTrue(shared(screen).startsWith("image/png"));

        // A message with no newline is shown exactly as given.
        ResultHelper.showContestResultDialog("Thanks", screen);
        assertEquals("Thanks", ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.text)).getText().toString());
        // For place 10 the medal stays invisible. For place 2 it shows, and the number before the
        // newline is dropped from the text while the newline itself stays.
        ResultHelper.showContestResultDialog("10\nClick to Share", screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, dialog.findViewById(ViewIds.medal).getVisibility());
        ResultHelper.showContestResultDialog("2\nWell done", screen);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.medal).getVisibility());
        assertEquals("\nWell done", ((TextView) dialog.findViewById(ViewIds.text)).getText().toString());
        // Settle runs queued main-looper work before the dialog's share button is clicked.
        Signals.settle();
        dialog.findViewById(ViewIds.DialogButtonShare).performClick();
        assertTrue(shared(screen).startsWith("image/png"));
    }
}
