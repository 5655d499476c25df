/*
 * Exercises the account screens under Robolectric against the harness's server: registration, the
 * SMS code countdown, resetting a forgotten password, changing the password from the Me tab and
 * logging out. Local checks are asserted through EditText errors and button enabled states, and a
 * toast count of zero shows that no request went out; server refusals arrive as toasts carrying
 * the server's message. The SMS buttons drive a CountdownTask from BlbApp.getTimer, which the
 * tests fetch by the key the screen uses (-1 on registration, -2 on the forgotten password screen)
 * to watch it start and stop. Whether a password change or reset took effect is checked through
 * logsIn, which calls the login API directly.
 */
package com.veldera.hiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ApiClient;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.ResultListener;
import com.veldera.hiring.network.UserSession;
import com.veldera.hiring.ui.AgreementActivity;
import com.veldera.hiring.ui.ChangePwActivity;
import com.veldera.hiring.ui.ForgetPwActivity;
import com.veldera.hiring.ui.LoginActivity;
import com.veldera.hiring.ui.MainActivity;
import com.veldera.hiring.ui.RegisterActivity;
import com.veldera.hiring.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class RegisterAndPasswordTest extends AppHarness {

    /**
     * The splash screen must hand over to the login screen; next fails if another activity starts.
     */
    private static LoginActivity loginScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(LoginActivity.class);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Null when the field shows no error.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /**
     * Formats with the app's resources, so an expectation such as refetch_sms_in_seconds with 120L
     * matches the label the screen builds.
     */
    private static String str(int res, Object... args) {
        return BlbApp.getInstance().getString(res, args);
    }

    /** Waits for a toast with this text. */
    private static void toast(String expected) {
        waitUntil(() -> expected.equals(lastToast()));
    }

    /** The Me tab of the main screen, after logging in. */
    private static MainActivity meTab(String user, String password) {
        login(user, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.list_menu);
        // The Me tab is menu row 3; a freshly made row view is passed as the clicked view, and the
        // wait for btn_quit shows the tab's content has been shown.
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        waitUntil(() -> main.findViewById(R.id.btn_quit) != null);
        return main;
    }

    /** Whether the user can log in with this password: asked as LoginActivity asks. */
    private static boolean logsIn(String user, String password) {
        // A one-element array lets the listener hand out the answer; a failure leaves it null, so
        // the wait does not end on it.
        BaseResp[] answer = new BaseResp[1];
        ApiRepository.getInstance().login(user, password, new ResultListener<BaseResp>() {
            public void onResult(BaseResp resp) {
                answer[0] = resp;
            }

            public void onFailure(int error, int status) {
            }
        });
        waitUntil(() -> answer[0] != null);
        return answer[0].isSuccess();
    }

    @Test
    public void registerFromTheLoginScreenThenLogIn() {
        loginScreen().onRegisterClick(null);
        RegisterActivity register = next(RegisterActivity.class);
        // The agreement opens from registration and its back arrow finishes it, returning to the
        // form.
        register.onAgreementClick(null);
        AgreementActivity agreement = next(AgreementActivity.class);
        agreement.findViewById(R.id.iv_back).performClick();
        assertTrue(agreement.isFinishing());

        type(register, R.id.input_username, "newcomer");
        type(register, R.id.input_email, "newcomer@mail.example");
        type(register, R.id.input_phone, "13900000001");
        register.findViewById(R.id.btn_get_sms).performClick();
        // The server holds a code for the phone only once the request went out, so the wait proves
        // the request was sent.
        waitUntil(() -> server.smsCode("13900000001") != null);
        // The countdown label starts at 120 seconds and drops by one for each 1000 ms advanced:
        // 120, then 119.
        assertEquals(str(R.string.refetch_sms_in_seconds, 120L), text(register, R.id.btn_get_sms));
        advance(1000L);
        assertEquals(str(R.string.refetch_sms_in_seconds, 119L), text(register, R.id.btn_get_sms));
        // The real code is read from the server, so registration passes the code check.
        type(register, R.id.input_sms_verification_code, server.smsCode("13900000001"));
        type(register, R.id.input_password, "newcomer1");
        register.onRegisterClick(null);
        toast(str(R.string.register_success));
        assertTrue(register.isFinishing());
        // A finished registration must leave the new account able to log in with its password.
        assertTrue(logsIn("newcomer", "newcomer1"));
    }

    @Test
    public void registerChecksTheFieldsInOrderAndShowsTheServersRefusal() {
        // Each click shows only the first failing field, checked in the order username, email,
        // phone, SMS code, password; "second@mail" fails the email check and a number starting
        // with 2 fails the phone check.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.onRegisterClick(null);
        assertEquals(str(R.string.please_input_username), error(register, R.id.input_username));
        type(register, R.id.input_username, "second");
        type(register, R.id.input_email, "second@mail");
        register.onRegisterClick(null);
        assertEquals(str(R.string.please_input_email), error(register, R.id.input_email));
        type(register, R.id.input_email, "second@mail.example");
        type(register, R.id.input_phone, "23900000002");
        register.onRegisterClick(null);
        assertEquals(str(R.string.please_input_phone_correctly), error(register, R.id.input_phone));
        type(register, R.id.input_phone, "13900000002");
        register.onRegisterClick(null);
        assertEquals(str(R.string.please_input_sms_code), error(register, R.id.input_sms_verification_code));
        type(register, R.id.input_sms_verification_code, "000000");
        register.onRegisterClick(null);
        assertEquals(str(R.string.please_input_pw), error(register, R.id.input_password));
        waitUntil(() -> true);
        // No toast after all five local failures means none of them reached the server.
        assertEquals(0, ShadowToast.shownToastCount());

        type(register, R.id.input_password, "second1");
        register.onRegisterClick(null);
        // A well-formed but wrong code is refused by the server, whose message is wrapped in
        // register_failure, and the screen stays open.
        toast(str(R.string.register_failure, "The SMS code is wrong"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void getCodeRulesAndLeavingStopsTheCountdown() {
        // The timer is fetched before the screen is built, so the test holds the instance the
        // screen will use.
        CountdownTask timer = BlbApp.getInstance().getTimer(-1, 120000L, 1000L);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View getSms = register.findViewById(R.id.btn_get_sms);
        // A ten-digit phone is refused locally and the countdown never starts.
        type(register, R.id.input_phone, "1390000000");
        getSms.performClick();
        assertEquals(str(R.string.please_input_phone_correctly), error(register, R.id.input_phone));
        assertFalse(timer.isRunning());

        // a registered phone: the countdown is cancelled and the button reset
        type(register, R.id.input_phone, "13800000001");
        getSms.performClick();
        // The countdown starts at the click, before the answer; the refusal then cancels it and
        // puts the label back.
        assertTrue(timer.isRunning());
        toast(str(R.string.phone_num_registered));
        assertFalse(timer.isRunning());
        assertEquals(str(R.string.click_to_get_sms), text(register, R.id.btn_get_sms));

        // Back cancels the countdown and drops the screen's listener
        type(register, R.id.input_phone, "13900000003");
        getSms.performClick();
        waitUntil(() -> server.smsCode("13900000003") != null);
        assertTrue(timer.isRunning());
        // After Back the screen's listener is gone: restarting the timer and advancing 3 s leaves
        // the label at 120, since no tick reaches the screen.
        register.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(timer.isRunning());
        timer.start();
        advance(3000L);
        assertEquals(str(R.string.refetch_sms_in_seconds, 120L), text(register, R.id.btn_get_sms));
        // Stopped again so it does not run on into the next part of the test.
        timer.cancel();

        // "Log in" cancels it too
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.input_phone, "13900000003");
        again.findViewById(R.id.btn_get_sms).performClick();
        assertTrue(timer.isRunning());
        // Going to log in cancels the countdown and finishes the screen.
        again.onLoginClick(null);
        assertFalse(timer.isRunning());
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgottenPasswordFromTheLoginScreen() {
        loginScreen().onForgetPwClick(null);
        ForgetPwActivity forget = next(ForgetPwActivity.class);
        View getSms = forget.findViewById(R.id.btn_get_sms);
        View confirm = forget.findViewById(R.id.btn_confirm);
        // Both buttons start disabled; eleven phone digits alone enable get-SMS, while confirm
        // also needs the code and the new password.
        assertFalse(getSms.isEnabled());
        assertFalse(confirm.isEnabled());
        type(forget, R.id.phone_input, "13800000001");
        assertTrue(getSms.isEnabled());
        getSms.performClick();
        waitUntil(() -> server.smsCode("13800000001") != null);
        assertEquals(str(R.string.refetch_sms_in_seconds, 120L), text(forget, R.id.btn_get_sms));
        type(forget, R.id.new_pw_input, "secret123");
        assertFalse(confirm.isEnabled());
        type(forget, R.id.code_input, "000000");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The server's message for a wrong code is toasted as it stands.
        toast("The SMS code is wrong");

        type(forget, R.id.code_input, server.smsCode("13800000001"));
        confirm.performClick();
        toast(str(R.string.reset_pw_success));
        // A successful reset returns to the login screen and clears "prefs_key_is_login"; the
        // reset set "secret123" again, so that password still logs in.
        next(LoginActivity.class);
        assertFalse(BlbApp.getInstance().getBoolean("prefs_key_is_login"));
        assertTrue(logsIn("recruiter", "secret123"));
    }

    @Test
    public void forgottenPasswordButtonsFollowTheFieldsAndTheCountdown() {
        CountdownTask timer = BlbApp.getInstance().getTimer(-2, 120000L, 1000L);
        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
        View getSms = forget.findViewById(R.id.btn_get_sms);
        View confirm = forget.findViewById(R.id.btn_confirm);
        type(forget, R.id.phone_input, "13900000009");
        type(forget, R.id.code_input, "123456");
        // A five-character password keeps confirm off and six characters turn it on; emptying the
        // code turns it off again.
        type(forget, R.id.new_pw_input, "12345");
        assertFalse(confirm.isEnabled());
        type(forget, R.id.new_pw_input, "123456");
        assertTrue(confirm.isEnabled());
        type(forget, R.id.code_input, "");
        assertFalse(confirm.isEnabled());
        // A ten-digit phone turns get-SMS off.
        type(forget, R.id.phone_input, "1390000000");
        assertFalse(getSms.isEnabled());

        // an unregistered phone: the server's message, the countdown cancelled
        type(forget, R.id.phone_input, "13900000009");
        getSms.performClick();
        // For an unregistered phone the server's message is toasted, the countdown is cancelled
        // and the label reset.
        toast("This phone number is not registered");
        assertFalse(timer.isRunning());
        assertEquals(str(R.string.click_to_get_sms), text(forget, R.id.btn_get_sms));

        // while the countdown runs the button stays enabled; the back arrow cancels it
        type(forget, R.id.phone_input, "13800000002");
        getSms.performClick();
        // While the countdown runs, emptying the phone does not disable the button.
        type(forget, R.id.phone_input, "");
        assertTrue(getSms.isEnabled());
        assertTrue(timer.isRunning());
        // The back arrow cancels the countdown and finishes the screen.
        forget.findViewById(R.id.iv_back).performClick();
        assertFalse(timer.isRunning());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void changePasswordFromTheMeTab() {
        MainActivity main = meTab("hunter", "welcome88");
        main.findViewById(R.id.rel_password).performClick();
        ChangePwActivity change = next(ChangePwActivity.class);
        View confirm = change.findViewById(R.id.btn_confirm);
        assertFalse(confirm.isEnabled());
        type(change, R.id.cur_pw_input, "welcome99");
        type(change, R.id.new_pw_input, "hunter-new1");
        type(change, R.id.confirm_new_pw_input, "hunter-new1");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // A wrong current password passes the local checks and is refused by the server with its
        // own message.
        toast("The current password is wrong");

        type(change, R.id.cur_pw_input, "welcome88");
        confirm.performClick();
        toast(str(R.string.reset_pw_success));
        // After a successful change the user is sent to log in again with the session ended; only
        // the new password is accepted.
        next(LoginActivity.class);
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(logsIn("hunter", "welcome88"));
        assertTrue(logsIn("hunter", "hunter-new1"));
    }

    @Test
    public void changePasswordChecksTheFieldsBeforeSending() {
        ChangePwActivity change = Robolectric.buildActivity(ChangePwActivity.class).setup().get();
        View confirm = change.findViewById(R.id.btn_confirm);
        type(change, R.id.cur_pw_input, "abcdef");
        type(change, R.id.new_pw_input, "abcdef");
        // A 21-character confirmation keeps the button off, while "abcdef" in all three fields
        // turns it on.
        type(change, R.id.confirm_new_pw_input, "123456789012345678901");
        assertFalse(confirm.isEnabled());
        type(change, R.id.confirm_new_pw_input, "abcdef");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // A new password equal to the current one is refused locally with an error on the new
        // password field.
        assertEquals(str(R.string.new_pw_cannot_be_same_with_old), error(change, R.id.new_pw_input));
        type(change, R.id.new_pw_input, "abcdefg");
        type(change, R.id.confirm_new_pw_input, "abcdefh");
        confirm.performClick();
        // Differing new and confirmation passwords put the error on the confirmation field.
        assertEquals(str(R.string.new_pw_not_same), error(change, R.id.confirm_new_pw_input));
        waitUntil(() -> true);
        // No toast after either refusal means no request was sent.
        assertEquals(0, ShadowToast.shownToastCount());

        // The forgotten password link opens ForgetPwActivity.
        change.onForgetPwClick(null);
        next(ForgetPwActivity.class);
    }

    @Test
    public void logOutFromTheMeTab() throws Exception {
        MainActivity main = meTab("recruiter", "secret123");
        network(null, () -> {
            main.findViewById(R.id.btn_quit).performClick();
            // Logging out returns to the login screen, clears "prefs_key_is_login" and the API
            // client's session id, and the test waits until the server has seen the logout
            // request.
            next(LoginActivity.class);
            assertFalse(BlbApp.getInstance().getBoolean("prefs_key_is_login"));
            assertNull(ApiClient.getInstance().getSessionId());
            waitUntil(() -> requested.contains("/api/logout"));
        });
        // Starting from the splash screen afterwards must lead to the login screen again.
        loginScreen();
    }
}
