/*
 * Turns a Base64 string into a Bitmap, and returns null instead of throwing when decoding fails.
 */
package com.selradex.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * BASE64 图片工具类
 */
public class Base64ImageUtil {
    public static Bitmap decodeBase64Image(String base64) {
        Bitmap bitmap = null;
        try {
            // Base64.DEFAULT expects the standard alphabet, and malformed input throws
            // IllegalArgumentException, which the catch handles; bytes that are not an image make
            // decodeByteArray return null, so callers must check for null.
            byte[] bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
