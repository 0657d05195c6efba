/*
 * Holds app-wide static settings and runtime state shared by the measurement code, with defaults
 * set in the field initialisers. loadPreferences overwrites most of them from SharedPreferences.
 * It first calls loadFeatureFlags for the three feature toggles, then parses the numeric settings,
 * which are stored as strings. Fields not read from preferences, such as activeMeasure or
 * threshold, keep their initial values until other code assigns them.
 */
package com.zalvadex.stresslocator.a;

import android.content.SharedPreferences;
import android.util.Log;

import com.zalvadex.stresslocator.view.MeasureControl;

public class AppState {

    public static int measureIndex;
    public static String sensorId;
    public static String guid;

    public static String email;
    public static String versionCode="34";
    public static String versionName="1.34";
    public static String packageName="com.zalvadex.stresslocator";
    /**
     * DataSource and DeviceFoundReceiver match Bluetooth device names against this exact string to
     * find the sensor.
     */
    public static String appName="StressLocator";
    public static MeasureControl activeMeasure;
    /**
     * MeasureSession.open checks for 4 to build an HxmReader; any other value reads from the
     * DataSource stream.
     */
    public static int measureMode =0;
    public static int viewDetails=1;
    public static String measureType="general_measure";
    public static int timeWindow=300;
    public static String duration="3300";
    public static int age=0;
    public static String userName="unknown client";
    public static boolean loggerEnabled=false;
    public static boolean rrLogEnabled=false;

    public static boolean contestEnabled=true;
    public static boolean autoSendEnabled=true;
    public static boolean simulationEnabled=false;
    public static boolean debugEnabled=false;
    public static boolean historyEnabled=false;
    public static boolean metronomeEnabled=false;
    public static boolean programEnabled=false;

    public static double threshold = 150;
    public static int selectedIndex=-1;
    public static int counter = 0;
    public static String websiteUrl="http://www.product.example";
    public static int currentLevel=0;
    public static int totalScore=0;
    public static boolean isEnglish=true;
    
    public AppState() {
    }

    public static void loadPreferences(SharedPreferences preferences) {
        loadFeatureFlags(preferences);
    
        // A non-numeric stored string throws NumberFormatException out of loadPreferences, because
        // only the Age parse below is caught.
        timeWindow = Integer.parseInt(preferences.getString("time_window", "300"));
        try {
            age = Integer.parseInt(preferences.getString("Age", "0"));
        }
        catch (NumberFormatException ex) {
            // An unparseable Age string gives 40, while a missing key parses the default "0" to 0.
            age = 40;
        }
        // A missing Name key yields an empty string, replacing the initial "unknown client".
        userName=preferences.getString("Name", "");
        email=preferences.getString("Email", "");
        loggerEnabled = preferences.getBoolean("logger", false);
        rrLogEnabled = preferences.getBoolean("RRlog", false);
        contestEnabled = preferences.getBoolean("contest", true);
        autoSendEnabled = preferences.getBoolean("autosend", true);
        viewDetails = Integer.parseInt(preferences.getString("view_details", "1"));
        guid = preferences.getString("GUID", "-");
        measureIndex = Integer.parseInt(preferences.getString("measure_index", "0"));
        // A missing GUID or sl9 key leaves the marker "-".
        sensorId = preferences.getString("sl9", "-");
        // duration stays a string; a missing key yields "3200".
        duration =preferences.getString( "duration", "3200");
        Log.d("STLOC-INFO", "TIME WIN:"+AppState.timeWindow+"DEBUG LOG :"+AppState.loggerEnabled+
                " details: "+ AppState.viewDetails+
                "NAME: "+ AppState.userName+
                "measnum "+ AppState.measureIndex+
                "sl9 "+AppState.sensorId);

    }

    /**
     * Reads only the three feature toggles, each defaulting to false, so it can refresh them
     * without touching the other settings; note the key spelling "metronom_enabled".
     */
    public static void loadFeatureFlags(SharedPreferences preferences) {
       
        historyEnabled = preferences.getBoolean("history_enabled", false);
        metronomeEnabled = preferences.getBoolean("metronom_enabled", false);
        programEnabled = preferences.getBoolean("program_enabled", false);
    
    }

}
