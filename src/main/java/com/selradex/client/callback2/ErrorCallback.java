/*
 * Single hook passing an error message string to the implementer.
 */
package com.selradex.client.callback2;

public interface ErrorCallback {
    void onError(String msg);
}
