/*
 * Contract a screen implements to follow a shared CountdownTask, as ticks, a cancel and a normal
 * end.
 */
package com.veldera.hiring;

/**
 * Receives the ticks and the end of a CountdownTask.
 */
public interface CountdownListener {
    void onTick(long millisUntilFinished);

    void onCancel();

    void onFinish();
}
