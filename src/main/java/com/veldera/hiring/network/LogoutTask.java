/*
 * A Runnable that calls UserSession.logout. kickOutUser posts it to a Handler one second after
 * showing its toast.
 */
package com.veldera.hiring.network;

/**
 * 执行注销的任务
 *
 */
class LogoutTask implements Runnable {
    final UserSession session;

    LogoutTask(UserSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.logout();
    }
}
