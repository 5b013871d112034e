/*
 * Hides the navigation bar through reflection, and only on devices that pass the smart-bar check.
 * isSmartBarDevice asks Build for hasSmartBar and decides by device name if that method is absent.
 * hideNavigationBar then calls setSystemUiVisibility with the SYSTEM_UI_FLAG_HIDE_NAVIGATION
 * constant.
 */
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
        if (isSmartBarDevice()) {
            Method method;
            try {
                method = View.class.getMethod("setSystemUiVisibility",
                        new Class[]{Integer.TYPE});
                Field field = View.class.getField(
                        "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
                Object value = null;
                try {
                    value = field.get(null);
                } catch (Exception e) {
                }
                // If reading the field failed, value is null, and invoke then throws because the
                // parameter is an int; the outer catch logs the exception.
                method.invoke(rootView, new Object[]{value});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isSmartBarDevice() {
        boolean smartBar = false;
        try {
            Method method = Class.forName("android.os.Build")
                    .getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
            // Runs when hasSmartBar cannot be called: only the device name "mx2" gives true, while
            // "mx", "m9" and every other name give false.
            if (Build.DEVICE.equals("mx2")) {
                smartBar = true;
            } else if ((Build.DEVICE.equals("mx")) || (Build.DEVICE.equals("m9"))) {
                smartBar = false;
            }
        }
        return smartBar;
    }
}
