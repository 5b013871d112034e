/*
 * Passes one key and value pair back to the implementer.
 */
package com.selradex.client.callback2;

public interface PairCallback {
    void onResult(String key, String value);
}
