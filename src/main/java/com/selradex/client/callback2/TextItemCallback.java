/*
 * Reports an item by its key, list position and string value.
 */
package com.selradex.client.callback2;

public interface TextItemCallback {
    void onItem(String key, int position, String value);
}
