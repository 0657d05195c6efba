/*
 * Starts the results server as a separate Java process once per test JVM and caches its address in
 * a static field. Every call points AppState.websiteUrl at that address, and post sends a form and
 * returns the response body.
 */
package com.zalvadex.stresslocator;

import com.zalvadex.stresslocator.a.AppState;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;

/**
 * Runs the results server stand-in (stubs/server) once for the whole test run, on a free port of
 * 127.0.0.1, and points the app at it.
 */
public final class StandIn {
    private static String url;

    /**
     * Synchronized so that concurrent first calls start only one server.
     */
    public static synchronized String start() throws Exception {
        if (url == null) {
            int port;
            // Port 0 lets the system pick a free port; the socket is closed before the child
            // starts so that the server can bind it.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process server = new ProcessBuilder(java, "stubs/server/ResultsServer.java", Integer.toString(port))
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Blocks until the server prints its first line, with its error output merged in.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            url = "http://127.0.0.1:" + port;
        }
        AppState.websiteUrl = url;
        return url;
    }

    /** Posts the form to the url and returns the body of the answer. */
    public static String post(String url, String form) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // HttpURLConnection throws on an error status here, so a failed post fails the test.
        return new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String post(String url) throws Exception {
        return post(url, "");
    }
}
