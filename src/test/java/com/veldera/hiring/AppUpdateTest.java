/*
 * Tests the app's update path. SplashActivity asks the server for the latest and minimum valid
 * versions and, for a newer one, shows a non-cancelable dialog tagged new_ver. That dialog either
 * moves on to login, finishes the splash, or starts UpdateService, which downloads the package,
 * shows a notification while it runs and then asks for the installer. Each test sets the versions
 * on the server before building the splash; setAppVersion(2, 1) gives the optional offer and (3,
 * 2) the forced one. The tests then press buttons and follow the activities and services that are
 * started.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.veldera.hiring.services.UpdateService;
import com.veldera.hiring.ui.LoginActivity;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.CookieHandler;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends AppHarness {

    /**
     * Formats a string resource with the given arguments, as the app does.
     */
    private static String str(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    /** The splash with the server's latest and minimum valid versions: its update dialog. */
    private static AlertDialog updateDialog(int latest, int minimumValid) {
        // Set before the splash is built, since the splash requests the versions as it starts.
        server.setAppVersion(latest, minimumValid);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("new_ver") != null);
        DialogFragment fragment = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("new_ver");
        assertFalse(fragment.isCancelable());
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertTrue(dialog.isShowing());
        // Five seconds on the clock with no activity started shows that the open dialog holds the
        // splash back from its timers.
        advance(5000L);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String button(AlertDialog dialog, int which) {
        return dialog.getButton(which).getText().toString();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // An always-true condition just idles the main looper once, so the work posted by the
        // click runs.
        waitUntil(() -> true);
    }

    /**
     * Runs UpdateService with this intent until its notification is gone: the activity it then
     * asks the system for (the installer), or null. Keeps the first notification in shown.
     */
    private static Intent runUpdateService(Intent intent) throws InterruptedException {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment
                .getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // Flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000L;
        // Only real time is waited here; the first notification is captured before the waitUntil
        // below idles the looper.
        while (notifications.size() == 0) {
            assertTrue("no notification", System.currentTimeMillis() < end);
            Thread.sleep(20L);
        }
        // Kept because the notification with id 1 is removed when the service ends, which is what
        // the next line waits for.
        shown = notifications.getNotification(1);
        waitUntil(() -> notifications.size() == 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Static and overwritten by every runUpdateService call.
     */
    private static Notification shown;

    @Test
    public void anOfferedUpdateDownloadsTheServersPackageAndAsksToInstallIt() throws Exception {
        AlertDialog dialog = updateDialog(2, 1);
        assertEquals(str(R.string.version_update_msg), message(dialog));
        assertEquals(str(R.string.update_now), button(dialog, AlertDialog.BUTTON_POSITIVE));
        assertEquals(str(R.string.later), button(dialog, AlertDialog.BUTTON_NEGATIVE));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        assertEquals(server.url() + "/files/app/hiring-latest.apk", started.getStringExtra("download_link"));
        assertEquals(2, started.getIntExtra("version_code", 0));
        // Choosing to update still lets the splash move on to login.
        next(LoginActivity.class);

        Intent install = runUpdateService(started);
        assertEquals(str(R.string.updating, str(R.string.app_name)),
                shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Formatted with 0.0f, so the first notification shows zero progress.
        assertEquals(str(R.string.progress_percentage, 0.0f),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_logo, shown.getSmallIcon().getResId());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Reads the file named by the install intent's data URI and compares it with the bytes the
        // server serves.
        assertEquals("Stand-in app package.\n",
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void laterMovesOnAndNoNewerVersionShowsNoDialog() {
        AlertDialog dialog = updateDialog(2, 1);
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        next(LoginActivity.class);
        // Choosing later starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        server.setAppVersion(1, 1);
        // Logged in so that the splash leads to MainActivity instead of login.
        login("recruiter", "secret123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No activity after 1400 ms, while next then finds MainActivity in 100 ms steps, so the
        // move happens later than that.
        advance(1400L);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        next(MainActivity.class);
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("new_ver"));
    }

    @Test
    public void theDialogIsMadeAgainWithTheSplashAndStillMovesOn() {
        server.setAppVersion(2, 1);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> splash.get().getSupportFragmentManager().findFragmentByTag("new_ver") != null);
        // Recreating destroys and rebuilds the activity; the fragment manager restores the dialog
        // fragment, which is read as the first fragment of the new instance.
        splash.recreate();
        DialogFragment restored = (DialogFragment) splash.get().getSupportFragmentManager().getFragments().get(0);
        click((AlertDialog) restored.getDialog(), AlertDialog.BUTTON_NEGATIVE);
        next(LoginActivity.class);
    }

    @Test
    public void aForcedUpdateLetsNothingPassButUpdating() {
        AlertDialog dialog = updateDialog(3, 2);
        assertEquals(str(R.string.version_invalid_msg), message(dialog));
        assertEquals(str(R.string.update_now), button(dialog, AlertDialog.BUTTON_POSITIVE));
        assertEquals(str(R.string.cancel), button(dialog, AlertDialog.BUTTON_NEGATIVE));
        // In the forced case cancel finishes the splash and starts neither an activity nor a
        // service.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(dialog.getOwnerActivity().isFinishing());
        advance(5000L);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // A fresh splash for the positive button: it starts the service for version 3 and still
        // finishes without starting an activity.
        dialog = updateDialog(3, 2);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getIntExtra("version_code", 0));
        assertTrue(dialog.getOwnerActivity().isFinishing());
        advance(5000L);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedVersionRequestMovesOnOnceEvenWhenItFailsLate() throws Exception {
        // Installs its own wrapper instead of calling network(), because the failure has to be
        // held back until the latch is released.
        CookieHandler app = CookieHandler.getDefault();
        CountDownLatch release = new CountDownLatch(1);
        CookieHandler.setDefault(new CookieHandler() {
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) throws IOException {
                // Blocks the request's thread on the latch and then fails the request, so the
                // failure arrives whenever the test chooses.
                if (uri.getPath().equals("/api/app/versionInfo")) {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                    throw new IOException("no network");
                }
                return app.get(uri, headers);
            }

            public void put(URI uri, Map<String, List<String>> headers) throws IOException {
                app.put(uri, headers);
            }
        });
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Nothing at 1400 ms, login after 100 ms more, all while the version request is still
            // blocked, so the splash moves on by itself between those two times.
            advance(1400L);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            advance(100L);
            next(LoginActivity.class);
            // Lets the late failure through, then advances the clock for about a second of real
            // time so that its callback runs; no second activity may follow.
            release.countDown();
            long end = System.currentTimeMillis() + 1000L;
            while (System.currentTimeMillis() < end) {
                advance(100L);
                Thread.sleep(20L);
            }
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            CookieHandler.setDefault(app);
        }
    }

    @Test
    public void aFailedDownloadIsNotInstalled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        intent.putExtra("version_code", 2);
        // A link that does not yield a download must not lead to an installer intent.
        intent.putExtra("download_link", server.url() + "/files/none.apk");
        assertNull(runUpdateService(intent));

        // a transfer broken off before the announced length
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // Announces 5000 bytes but sends 100 and closes, so the body ends short.
            exchange.sendResponseHeaders(200, 5000L);
            exchange.getResponseBody().write(new byte[100]);
            exchange.close();
        });
        broken.start();
        try {
            // Port 0 let the system choose a free port, which is read back here.
            intent.putExtra("download_link", "http://127.0.0.1:" + broken.getAddress().getPort() + "/app.apk");
            assertNull(runUpdateService(intent));
        } finally {
            broken.stop(0);
        }
    }
}
