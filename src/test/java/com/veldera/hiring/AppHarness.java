/*
 * Base class for the Robolectric tests and the start runner. It starts one ApiServer per JVM and
 * publishes its URL as the system property hiring.api, resets the login state before each test,
 * and offers helpers that drive the app. Those helpers either pump the main looper or move its
 * clock forward while polling with short real sleeps, because the app's network callbacks come
 * back from other threads. A test typically logs in or wraps the network, follows the activity the
 * app launches with nextStarted or next, and then reads the screen with text, texts or lastToast.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ApiClient;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.network.UserSession;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Shared by the tests and the start: the stand-in server (one per JVM, set as hiring.api before the
 * app's ApiClient is first made), a logged-out app before each test, and ways to wait for the
 * app's network callbacks on the main looper.
 */
public abstract class AppHarness {
    /**
     * Static so it outlives single test classes; startServer creates it once and every later class
     * reuses it.
     */
    protected static ApiServer server;
    /**
     * Set by each network call to that call's list of request paths, and left in place after the
     * call returns.
     */
    protected static List<String> requested;

    @BeforeClass
    public static void startServer() {
        // BeforeClass runs once per test class, so without this check each class would start
        // another server and change hiring.api.
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("hiring.api", server.url());
        }
    }

    @Before
    public void loggedOut() {
        // Both the session flag and the client's session are cleared so that no test inherits a
        // login from the one before it.
        UserSession.getInstance().setLoggedIn(false);
        ApiClient.getInstance().clearSession();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // Each pass runs everything due on the main looper, including callbacks posted by network
        // threads since the last pass. It then tests the condition and sleeps 20 ms of real time
        // so that those threads can progress.
        long end = System.currentTimeMillis() + 10000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that is met on the last
            // pass still succeeds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the app's clock run on (delayed messages, countdowns). */
    public static void advance(long millis) {
        // Moves the looper clock forward and runs the messages due within that span; a message
        // posted with a 1500 ms delay runs after advance(1500) but not after advance(1400).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Logs in through the app's repository, as LoginActivity does. */
    public static void login(String user, String password) {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; the callback writes it on the main looper.
        final BaseResp[] answer = new BaseResp[1];
        ApiRepository.getInstance().login(user, password, new ResultListener<BaseResp>() {
            public void onResult(BaseResp resp) {
                answer[0] = resp;
            }

            // A failure leaves answer[0] null, so waitUntil times out instead of the login passing
            // silently.
            public void onFailure(int error, int status) {
            }
        });
        waitUntil(() -> answer[0] != null);
        assertTrue(answer[0].isSuccess());
    }

    /** The next activity the app starts, letting the clock run on in steps: its intent. */
    public static Intent nextStarted() {
        // Unlike waitUntil, each pass also advances the clock by 100 ms, so activities launched
        // from delayed messages are reached too. getNextStartedActivity consumes the intent it
        // returns.
        long end = System.currentTimeMillis() + 10000L;
        while (true) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            assertTrue("no activity started", System.currentTimeMillis() < end);
            advance(100L);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app starts: checks its class and brings it up with that intent. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity has its views ready.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the body with the JDK's cookie handler wrapped, as the app's HTTP client asks it on every
     * request: requests to paths ending in `failing` fail as if the network were down. The paths
     * requested are kept in `requested` (the body may read it) and returned.
     */
    public static List<String> network(String failing, Runnable body) {
        // Makes sure the app's client exists before the current default handler is captured and
        // used as the delegate.
        ApiClient.getInstance();
        final CookieHandler app = CookieHandler.getDefault();
        // A synchronized list, because requests add their paths from the HTTP client's threads
        // while the body may read it.
        final List<String> sent = requested = Collections.synchronizedList(new ArrayList<String>());
        CookieHandler.setDefault(new CookieHandler() {
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) throws IOException {
                sent.add(uri.getPath());
                // Matches by suffix: failing "versionInfo" fails /api/app/versionInfo, and null
                // fails nothing.
                if (failing != null && uri.getPath().endsWith(failing)) {
                    throw new IOException("offline");
                }
                return app.get(uri, headers);
            }

            public void put(URI uri, Map<String, List<String>> headers) throws IOException {
                app.put(uri, headers);
            }
        });
        try {
            body.run();
        } finally {
            // Restored in finally, so a failing assertion in the body does not leave the wrapper
            // in place for later tests.
            CookieHandler.setDefault(app);
        }
        return sent;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view tree. */
    public static List<String> texts(View view) {
        // Depth-first in child order; a view that is not VISIBLE hides its whole subtree, and
        // empty texts are skipped.
        List<String> out = new ArrayList<String>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
