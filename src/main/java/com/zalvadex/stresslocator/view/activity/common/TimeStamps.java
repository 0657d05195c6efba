/*
 * Formats the current moment as a string that sorts by time and is usable in file names; Locale.US
 * keeps the digits ASCII whatever the device locale.
 */
package com.zalvadex.stresslocator.view.activity.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for the names of the files the app writes.
 */
public class TimeStamps {

    /**
     * The current local time as yyyyMMdd_HHmmss, e.g. 20261215_043002.
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
