/*
 * Tracks login state and the user id, kept both in memory and in BlbApp preferences under
 * prefs_key_is_login and prefs_key_userid. handleErrorResponse watches responses for error code
 * 10001. When it appears, kickOutUser shows a toast and, one second later through the Handler,
 * LogoutTask calls logout. logout navigates to login, clears both preferences, removes the session
 * cookie through ApiClient and sends a logout request with no listener.
 */
package com.veldera.hiring.network;

import android.os.Handler;
import android.widget.Toast;

import com.veldera.hiring.BlbApp;
import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;

/**
 * 管理用户会话状态
 */
public class UserSession {
	private String userId = null;
	/**
	 * null means "not yet read"; isLoggedIn loads it from preferences on first use.
	 */
	private Boolean loggedIn = null;
	private static UserSession instance = new UserSession();
	/**
	 * A Handler built with no Looper argument binds to the thread that creates it. That thread is
	 * whichever one first initializes this class, and it must have a Looper, or the constructor
	 * throws.
	 */
	private Handler handler = new Handler();

	public static UserSession getInstance() {
		return instance;
	}

	private UserSession(){}

	private void kickOutUser() {
		Toast.makeText(BlbApp.getInstance().getApplicationContext(), R.string.not_login_exit_msg, Toast.LENGTH_LONG)
				.show();
		
		// The one-second delay lets the toast appear before logout navigates away.
		handler.postDelayed(new LogoutTask(this), 1000);
	}
	
	public void handleErrorResponse(BaseResp resp) {
		// Only a failed response with error code 10001 logs the user out; null or successful
		// responses are ignored.
		if (resp != null && !resp.isSuccess() && "10001".equals(resp.getErrCode())) {
			kickOutUser();
		}
	}
	
	/**
	 * 用户登录
	 * @param userId 用户id
	 */
	public void login(String userId) {
		this.userId = userId;
		this.setLoggedIn(true);
		
		//存入
		setUserId(userId);
	}
	
	public void setLoggedIn(boolean isLoggedIn) {
	    this.loggedIn = isLoggedIn;
	    BlbApp.getInstance().commitBoolean("prefs_key_is_login", isLoggedIn);
	}
	
	public void setUserId(String userId) {
	    this.userId = userId;
	    BlbApp.getInstance().commitString("prefs_key_userid",userId);
	}

	/**
	 * 是否已登录
	 */
	public boolean isLoggedIn() {
        // A value read from preferences once is cached, and later changes go through setLoggedIn,
        // which updates both copies.
        if (loggedIn == null) {
            loggedIn = BlbApp.getInstance().getBoolean("prefs_key_is_login");
        }
		return loggedIn;
	}
	
	/**
	 * 注销
	 */
	public void logout() {
	    // Preferences and the cookie are cleared after navigation starts. The logout request goes
	    // out last, so it is sent after the session cookie has been removed locally.
	    BlbApp.getInstance().navigateToLogin();
		setLoggedIn(false);
		setUserId(null);
		ApiClient.getInstance().clearSession();

		ApiRepository.getInstance().logout(null);
	}
}
