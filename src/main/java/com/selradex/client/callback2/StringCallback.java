/*
 * Single-method consumer of one String, usable as a lambda target.
 */
package com.selradex.client.callback2;

/**
 * 常用的callback
 *
 */
public interface StringCallback {
    void accept(String string);
}
