package com.selradex.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.selradex.client.network.VolleyHelper;

/**
 * Loads an image URL into an ImageView through the app's request queue. A view that is given a
 * new URL before the old one arrives shows only the new one.
 */
public class ImageLoader2 {

    /**
     * With no placeholder the view keeps whatever it showed until the new bitmap arrives.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0);
    }

    public static void loadImage(Context context, String url, final ImageView imageView, int placeholderRes) {
        if (placeholderRes != 0) {
            imageView.setImageResource(placeholderRes);
        }
        // The tag is set even for an empty URL, so a response still in flight for an older URL no
        // longer matches and is dropped.
        imageView.setTag(url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String requested = url;
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // The view may have been given another URL since this request started. Only the
                // latest one may set the bitmap.
                if (requested.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        VolleyHelper.getInstance().getQueue().add(request);
    }
}
