/*
 * Callback that receives either a typed result or a failure message.
 */
package com.selradex.client.callback;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(String msg);
}
