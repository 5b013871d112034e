/*
 * Three view hooks: work started, error message, success message.
 */
package com.selradex.client.callback2;

/**
 * view常用的callback
 *
 */
public interface ViewCallback {
    void onStart();
    void onError(String msg);
    void onSuccess(String msg);
}
