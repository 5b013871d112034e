/*
 * One no-argument hook an implementer runs when a task finishes.
 */
package com.selradex.client.callback2;

public interface CompleteCallback {
    void onComplete();
}
