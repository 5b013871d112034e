/*
 * Carries an app id set at construction, plus an optional app name.
 */
package com.selradex.client.bean;

public class MarketMessageEvent {
    public int app_id = 730;
    public String app_name;

    public MarketMessageEvent(int app_id) {
        this.app_id = app_id;
    }
}
