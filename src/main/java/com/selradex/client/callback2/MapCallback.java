/*
 * Delivers a whole map of string keys to string values.
 */
package com.selradex.client.callback2;

import java.util.Map;

public interface MapCallback {
    void onData(Map<String, String> data);
}
