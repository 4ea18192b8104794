/*
 * Used by CameraLauncher, which passes false as isCallbackError when starting the camera throws.
 */
package com.valdevia.global;

/**
 * The outcome of an asynchronous call: its result, or the error that ended it.
 */
public interface Callback<T> {
    void callback(T result);

    void error(Throwable throwable, boolean isCallbackError);
}
