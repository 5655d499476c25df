/*
 * Wraps one CountDownTimer and passes its ticks, its end and any cancellation on to a list of
 * listeners. running mirrors whether the timer is counting, so a screen that comes back can rejoin
 * a running countdown instead of starting a new one.
 */
package com.veldera.hiring;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时: a CountDownTimer shared by the screens that listen to it. After it ends or is cancelled it
 * can start again.
 */
public class CountdownTask {
    private final List<CountdownListener> listeners = new ArrayList<CountdownListener>();
    private final CountDownTimer timer;
    /**
     * Set by start and cleared by onFinish, cancel and cancelAll.
     */
    private boolean running;

    public CountdownTask(long millisInFuture, long interval) {
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Iterates over a copy so a listener may add or remove listeners from its own
                // callback without a ConcurrentModificationException.
                for (CountdownListener listener : new ArrayList<CountdownListener>(listeners)) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                running = false;
                for (CountdownListener listener : new ArrayList<CountdownListener>(listeners)) {
                    listener.onFinish();
                }
            }
        };
    }

    public void addListener(CountdownListener listener) {
        // Adding the same listener twice has no effect, so a screen may register again on every
        // resume.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CountdownListener listener) {
        listeners.remove(listener);
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        // CountDownTimer.start counts from the full duration each time it is called.
        timer.start();
    }

    /**
     * Stops the countdown and tells every listener.
     */
    public void cancel() {
        // CountDownTimer does not call onFinish after cancel, so running is cleared here and
        // listeners get onCancel instead.
        timer.cancel();
        running = false;
        for (CountdownListener listener : new ArrayList<CountdownListener>(listeners)) {
            listener.onCancel();
        }
    }

    /**
     * Stops the countdown and drops every listener without telling them: the screen is leaving.
     */
    public void cancelAll() {
        timer.cancel();
        running = false;
        listeners.clear();
    }
}
