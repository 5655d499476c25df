/*
 * StatusAdapter calls this on every tap on a status or an open comment; action is -1 when the code
 * is unknown.
 */
package com.veldera.hiring.adapter;

/**
 * Called when a row's status is tapped, with the status's index in StatusTypes and the row's
 * comment.
 */
public interface StatusActionCallback {
    void onStatusAction(int position, int action, String comment);
}
