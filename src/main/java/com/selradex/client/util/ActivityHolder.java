/*
 * Holds one Activity reference in a package-visible field, set once through the constructor.
 */
package com.selradex.client.util;

import android.app.Activity;

public class ActivityHolder {
    Activity activity;
    public ActivityHolder(Activity activity){
        this.activity = activity;
    }
}
