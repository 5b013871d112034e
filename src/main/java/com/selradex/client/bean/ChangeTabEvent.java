/*
 * Carries a tab index and an app id; the constructor replaces both defaults.
 */
package com.selradex.client.bean;

public class ChangeTabEvent {
    public int index = 0;
    public int app_id = 730;

    public ChangeTabEvent(int index,int appid){
        this.index = index;
        this.app_id = appid;
    }
}
