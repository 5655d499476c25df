/*
 * Generic callback contract: onResult receives a parsed response, and onFailure receives an error
 * code and a status.
 */
package com.veldera.hiring.network;

public interface ResultListener<T> {
    public abstract void onResult(T t);

    public abstract void onFailure(int error, int status);
}
