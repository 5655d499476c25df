/*
 * Shows the splash layout, reads the installed version code and asks the server for the latest app
 * version, while SplashHandler gets a message 1 queued 1.5 seconds out. delayNavigate queues
 * message 0 so that at least 1.5 seconds pass, counted from onCreate. navigateNext opens the main
 * or the login screen depending on the session.
 */
package com.veldera.hiring.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.veldera.hiring.R;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.network.UserSession;

public class SplashActivity extends AppCompatActivity {

    SplashHandler splashHandler;
    boolean timedOut = false;
    // 当前安装的版本号
    int versionCode = 1;
    private long startTime = 0;

    final void showUpdateDialog(int latestVersion, String url, boolean forceUpdate) {
        UpdateDialogFragment frag = new UpdateDialogFragment(this);
        Bundle args = new Bundle();
        args.putBoolean(
                "invalid_version",
                forceUpdate);
        args.putString("download_link", url);
        args.putInt("latest_version", latestVersion);
        frag.setArguments(args);
        // Not cancelable, so pressing back or tapping outside does not dismiss it.
        frag.setCancelable(false);
        frag.show(getSupportFragmentManager(), "new_ver");
    }

    private void readVersionCode() {
        PackageManager pm = getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to 1 when the package info could not be read.
        versionCode = pi == null ? 1 : pi.versionCode;
    }

    private void checkVersion() throws Exception {
        splashHandler.sendEmptyMessageDelayed(
                1,
                1500L);
        ApiRepository.getInstance().getAppVersion(
                getResources().getString(R.string.client),
                new AppVersionCallback(this));
    }

    void navigateNext() {
        if (UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    void delayNavigate() {
        long elapsed = System.currentTimeMillis() - startTime;
        // For example, 400 ms elapsed gives a delay of 1100 ms, while 2000 ms elapsed gives -500,
        // which is clamped to 0.
        long delay = 1500L - elapsed;
        delay = delay >= 0 ? delay : 0;
        splashHandler.sendEmptyMessageDelayed(
                0,
                delay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startTime = System.currentTimeMillis();
        readVersionCode();
        splashHandler = new SplashHandler(this, this);
        try {
            checkVersion();
        } catch (Exception ex) {
            // If starting the check throws, navigation is scheduled directly.
            delayNavigate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onStop() {
        // Only message 1 is removed; a queued message 0 is kept.
        splashHandler.removeMessages(1);
        super.onStop();
    }
}
