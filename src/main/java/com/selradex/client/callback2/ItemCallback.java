/*
 * Reports a chosen item by its id, list position and title.
 */
package com.selradex.client.callback2;

public interface ItemCallback {
    void onItem(String id, int position, String title);
}
