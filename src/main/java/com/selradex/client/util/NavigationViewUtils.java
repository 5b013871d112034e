/*
 * Switches a bottom navigation bar out of shifting mode by setting a private flag on its menu view
 * through reflection, then updating each item so titles and widths stay fixed.
 */
package com.selradex.client.util;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class NavigationViewUtils {

    /**
     * Turns off the shifting of the bottom navigation, so every item keeps its title and width.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            // If the private field is absent or not writable, the trace is printed and the
            // per-item loop below still runs.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShiftingMode(false);
            // Re-applying each item's own checked state makes it redraw under the new mode.
            item.setChecked(item.getItemData().isChecked());
        }
    }
}
