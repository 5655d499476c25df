/*
 * Keeps process-wide state in the Application object: a static instance set in onCreate, one
 * private preferences file behind the boolean and string helpers, and a registry of CountdownTask
 * objects keyed by id. The registry outlives any single screen, so a countdown started on one
 * screen is still running when another screen asks for the same id. The class also restarts the UI
 * at the login screen.
 */
package com.veldera.hiring;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.veldera.hiring.ui.LoginActivity;

/**
 * 应用: the shared preferences, the countdowns shared by the screens, and the way back to login.
 */
public class BlbApp extends Application {
    /**
     * Null until onCreate runs; getInstance returns it as it stands.
     */
    private static BlbApp instance;
    private SharedPreferences prefs;
    private final SparseArray<CountdownTask> timers = new SparseArray<CountdownTask>();

    public static BlbApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every preference helper below uses this field, so none of them may run before onCreate.
        prefs = getSharedPreferences("blb_prefs", MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // An absent key reads as false.
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, while commitBoolean and commitString write
        // synchronously and ignore commit's result.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void commitBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void commitString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void navigateToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // drops every activity already on the back stack, so Back cannot return to an earlier
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives an empty version instead of an exception.
            return "";
        }
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The one countdown kept for this id (-1 register, -2 forgotten password), made when absent.
     */
    public CountdownTask getTimer(int id, long millisInFuture, long interval) {
        CountdownTask timer = timers.get(id);
        if (timer == null) {
            // Duration and interval count only on the first call for an id; later calls get the
            // stored timer with its original values and ignore their arguments.
            timer = new CountdownTask(millisInFuture, interval);
            timers.put(id, timer);
        }
        return timer;
    }
}
