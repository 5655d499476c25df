/*
 * Runs the app's launcher activity against the server from AppHarness, follows the first activity
 * the splash starts, and prints that activity's name together with the visible texts on its
 * screen.
 */
package com.veldera.hiring;

import android.app.Activity;
import android.content.Intent;

import com.veldera.hiring.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (not a test): the stand-in server, then the launcher activity under Robolectric;
 * prints the screen the splash leads to and the texts on it. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppHarness {
    @Test
    public void start() throws Exception {
        // setup alone does not move on; nextStarted then advances the clock until the splash
        // starts something.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = nextStarted();
        // The target is read from the intent because it depends on login state and on the server's
        // answers; asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Reached " + type.getSimpleName() + " (API at " + server.url() + ")");
        // The decor view holds the whole window, so every visible text is listed.
        for (String text : texts(reached.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
