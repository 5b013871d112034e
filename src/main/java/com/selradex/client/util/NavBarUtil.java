package com.selradex.client.util;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 导航栏工具类
 */
public class NavBarUtil {

    public static void hideNavigationBar(View rootView) {
        // Only applies on devices reporting a smart bar; elsewhere this does nothing.
        if (isSmartBarDevice()) {
            Method m;
            try {
                m = View.class.getMethod("setSystemUiVisibility",
                        new Class[]{Integer.TYPE});
                Field fe = View.class.getField(
                        "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                Object value = null;
                try {
                    // If the field value cannot be read, null is passed to invoke and fails there,
                    // landing in the outer catch.
                    value = fe.get(null);
                } catch (Exception e) {
                }
                m.invoke(rootView, new Object[]{value});
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    public static boolean isSmartBarDevice() {
        boolean bool = false;
        try {
            // Looked up by reflection because hasSmartBar is not part of the standard Build class;
            // on devices lacking it, the catch falls back to checking the device name.
            Method localMethod = Class.forName("android.os.Build")
                    .getMethod("hasSmartBar");
            return ((Boolean) localMethod.invoke(null)).booleanValue();
        } catch (Exception e) {
            if (Build.DEVICE.equals("mx2")) {
                bool = true;
            } else if ((Build.DEVICE.equals("mx")) || (Build.DEVICE.equals("m9"))) {
                bool = false;
            }
        }
        return bool;
    }
}
