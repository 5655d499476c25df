/*
 * Robolectric tests for start-up and login. A fresh start goes from the splash screen to login,
 * and a valid login finishes the login screen, stores a session and opens the main screen; a later
 * start then skips login. The field checks and the server's wrong-password message are also
 * covered, as is a not-logged-in answer that sends a signed-in user back to login.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.veldera.hiring.network.ApiClient;
import com.veldera.hiring.network.UserSession;
import com.veldera.hiring.ui.LoginActivity;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppHarness {

    private static LoginActivity loginScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(LoginActivity.class);
    }

    private static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        // The click handler is called directly with a null view, running the same code the button
        // does.
        login.onLoginClick(null);
    }

    @Test
    public void freshStartOpensTheLoginScreen() {
        LoginActivity login = loginScreen();
        assertNotNull(login.findViewById(R.id.input_username));
        assertNotNull(login.findViewById(R.id.input_password));
    }

    @Test
    public void loginOpensMainAndALaterStartSkipsTheLoginScreen() {
        LoginActivity login = loginScreen();
        type(login, "recruiter", "secret123");
        waitUntil(() -> login.isFinishing());
        // The login screen finishes once the credentials are accepted, and by then the success
        // toast, the logged-in flag and a session id are all set.
        assertEquals(login.getString(R.string.login_success), lastToast());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertNotNull(ApiClient.getInstance().getSessionId());
        next(MainActivity.class);

        // A second splash start, with the login stored, opens the main screen directly.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void badInputIsStoppedAtTheFieldAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = loginScreen();
        EditText user = (EditText) login.findViewById(R.id.input_username);
        EditText password = (EditText) login.findViewById(R.id.input_password);

        type(login, "", "secret123");
        assertEquals(login.getString(R.string.please_input_username), user.getError());
        type(login, "recruiter", "");
        assertEquals(login.getString(R.string.please_input_password), password.getError());
        // Passwords of 5 and 21 characters are both refused at the field, while the 9- and
        // 14-character ones used elsewhere pass it.
        type(login, "recruiter", "12345");
        assertEquals(login.getString(R.string.pw_len_illegal), password.getError());
        type(login, "recruiter", "123456789012345678901");
        assertEquals(login.getString(R.string.pw_len_illegal), password.getError());
        // None of these inputs reach the server, so no toast has appeared even after the harness
        // has waited once.
        waitUntil(() -> true);
        assertEquals(0, ShadowToast.shownToastCount());

        type(login, "recruiter", "wrong-password");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // The toast repeats the server's own message text, not a string resource.
        assertEquals("Wrong user name or password", lastToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anAnswerOfNotLoggedInKicksTheUserOut() {
        login("recruiter", "secret123");
        // Clearing the client's session while the app still counts as logged in makes the main
        // screen's request come back as not logged in.
        ApiClient.getInstance().clearSession();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.not_login_exit_msg).equals(lastToast()));
        // The login screen opens only after the toast and a delay, so the clock is moved on a
        // second first; the stored login preference is cleared as well.
        advance(1000L);
        next(LoginActivity.class);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(BlbApp.getInstance().getBoolean("prefs_key_is_login"));
    }
}
