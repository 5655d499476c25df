/*
 * Checks small model and network rules under Robolectric: the rotated MD5 string, how
 * CountdownTask reports ticks, cancels and finishes to its listeners, how PersistentCookieStore
 * matches and drops cookies, and how PaymentStatus maps codes to names and back. The countdown
 * tests move time only by idling the main looper through advance, so no tick arrives unless the
 * test advances the clock. Each test builds its own objects and shares no state with the others.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldera.hiring.network.PersistentCookieStore;
import com.veldera.hiring.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    /** Records what a countdown tells it. */
    static class Recorder implements CountdownListener {
        /**
         * Events are kept in arrival order, because the tests compare whole lists and read the
         * last entry.
         */
        final List<String> events = new ArrayList<String>();

        public void onTick(long millisUntilFinished) {
            events.add("tick");
        }

        public void onCancel() {
            events.add("cancel");
        }

        public void onFinish() {
            events.add("finish");
        }
    }

    /**
     * The Robolectric main looper runs only the tasks that fall due within the given span, so a
     * countdown posted there fires its ticks inside this call and never on its own.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Traced: the leading "90" and the trailing "72" of the digest trade places, and the 28 digits
     * between them stay as they are.
     */
    @Test
    public void md5RotatedSwapsTheFirstAndLastTwoHexDigits() {
        // md5("abc") = 900150983cd24fb0d6963f7d28e17f72
        assertEquals("720150983cd24fb0d6963f7d28e17f90", Md5Utils.md5Rotated("abc"));
    }

    @Test
    public void countdownTicksEachListenerOnceAndFinishes() {
        CountdownTask task = new CountdownTask(3000L, 1000L);
        Recorder twice = new Recorder();
        Recorder once = new Recorder();
        task.addListener(twice);
        // Adding the same listener twice must not double its notifications, since its events are
        // then required to equal those of the listener added once.
        task.addListener(twice);
        task.addListener(once);
        task.start();
        assertTrue(task.isRunning());
        // 3500 ms covers the 3000 ms total plus slack, so the finish notification has been
        // delivered before the checks run.
        advance(3500L);
        assertFalse(task.isRunning());
        assertTrue(once.events.contains("tick"));
        assertEquals(once.events, twice.events);
        assertEquals("finish", once.events.get(once.events.size() - 1));
    }

    @Test
    public void cancelTellsListenersAndCancelAllDropsThem() {
        CountdownTask task = new CountdownTask(120000L, 1000L);
        Recorder recorder = new Recorder();
        task.addListener(recorder);
        task.start();
        // Cancelled before any time passes, so no tick can have been delivered yet; the later 5 s
        // advance then proves that no scheduled tick survives the cancel.
        task.cancel();
        assertFalse(task.isRunning());
        assertEquals("cancel", recorder.events.get(recorder.events.size() - 1));
        advance(5000L);
        assertFalse(recorder.events.contains("tick"));

        task.start();
        assertTrue(task.isRunning());
        // After cancelAll the listener is no longer attached: the following cancel and 5 s of time
        // add nothing to its events, whereas a plain cancel would have added "cancel".
        task.cancelAll();
        assertFalse(task.isRunning());
        int seen = recorder.events.size();
        task.cancel();
        advance(5000L);
        assertEquals(seen, recorder.events.size());
    }

    @Test
    public void theCookieStoreFindsAHostsCookiesByTheFullRequestUriAndLeavesOutExpiredOnes() {
        PersistentCookieStore store = new PersistentCookieStore(RuntimeEnvironment.getApplication());
        HttpCookie session = new HttpCookie("api_session_userid", "1");
        HttpCookie cleared = new HttpCookie("hint", "x");
        // A max age of 0 marks the cookie as already expired, so the store must leave it out of
        // what it returns.
        cleared.setMaxAge(0);
        store.add(URI.create("http://localhost:8080/api/login"), session);
        store.add(URI.create("http://localhost:8080/api/login"), cleared);
        // Both cookies are stored under /api/login but looked up with /api/resume/list on the same
        // host and port, so matching goes by host rather than by the exact path.
        assertEquals(Arrays.asList(session), store.get(URI.create("http://localhost:8080/api/resume/list")));
    }

    @Test
    public void paymentStatusNamesAndCodesRoundTrip() {
        // Codes 0 to 3 must survive name-then-code; a code that maps to a name not found again
        // would break the loop.
        for (int code = 0; code < 4; code++) {
            assertEquals(code, PaymentStatus.getPaymentStatusCode(PaymentStatus.getPaymentStatusName(code)));
        }
        assertEquals("ALL", PaymentStatus.getPaymentStatusName(0));
        // A null or unknown name falls back to code 0, whose name is "ALL".
        assertEquals(0, PaymentStatus.getPaymentStatusCode(null));
        assertEquals(0, PaymentStatus.getPaymentStatusCode("SOMETHING"));
    }
}
