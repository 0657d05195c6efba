package com.zalvadex.stresslocator.view.activity.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

/**
 * Surface view that hosts the game's drawing thread.
 */
public class LunarView extends SurfaceView implements SurfaceHolder.Callback {

    /** The thread that actually draws the animation */
    private LunarThread thread;

    /** The Java thread that runs the drawing loop for the current surface. */
    private Thread drawing;

    Context context;

    public LunarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // register our interest in hearing about changes to our surface
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);

        // create thread only; it's started in surfaceCreated()
        thread = new LunarThread(this, holder, context, new LunarViewHandler(this));

        setFocusable(true);
    }

    public LunarThread getThread() {
        return thread;
    }

    /**
     * Pauses the game when the window loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus pauses the game.
        if (!hasWindowFocus)
            thread.pauseGame();
    }

    /** The status text that the thread's messages set. */
    TextView statusText;

    public void setTextView(TextView textView) {
        statusText = textView;
    }

    /* Callback invoked when the surface dimensions change. */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        thread.setSurfaceSize(width, height);
    }

    /*
     * Callback invoked when the Surface has been created and is ready to be
     * used.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        thread.setRunning(true);
        // The thread is created once in the constructor, and a Java thread can be started only
        // once, so a surface created again runs the same game loop on a new thread.
        drawing = thread.getState() == Thread.State.NEW ? thread : new Thread(thread);
        drawing.start();
    }

    /*
     * Callback invoked when the Surface has been destroyed; stops the thread
     * and waits until it has finished.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Joining is retried and interrupts are swallowed, so this does not return while the
        // thread may still draw on the destroyed surface.
        boolean retry = true;
        thread.setRunning(false);
        while (retry) {
            try {
                drawing.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }
}
