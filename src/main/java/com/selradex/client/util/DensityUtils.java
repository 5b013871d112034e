package com.selradex.client.util;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to pixels for this device's density, rounded to the nearest pixel.
     */
    public static int dipToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds: 15dp at density 1.5 is 22.5, plus 0.5 is 23.
        return (int) (dp * density + 0.5f);
    }
}
