package com.veldera.hiring.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SplashHandler extends Handler
{
    private WeakReference<SplashActivity> activityRef;
    final SplashActivity splashActivity;

    public SplashHandler(SplashActivity splashActivity, SplashActivity activity)
    {
        this.splashActivity = splashActivity;
        activityRef = new WeakReference<SplashActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg)
    {
        final SplashActivity activity = activityRef.get();
        // Message 1 sets timedOut, so a version result arriving afterwards is dropped, and then
        // navigates. Message 0 opens the next screen.
        switch (msg.what) {
        case 1:
            splashActivity.timedOut = true;
            splashActivity.delayNavigate();
            break;
        case 0:
            activity.navigateNext();
            break;
        }
    }
}
