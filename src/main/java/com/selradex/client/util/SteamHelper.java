/*
 * Starts activities from any Context: a view intent for a URL, a check for the package named in
 * STEAM_PACKAGE, and that package's launch intent.
 */
package com.selradex.client.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens web pages, and the Steam app when it is installed.
 */
public class SteamHelper {
    private static final String STEAM_PACKAGE = "com.valvesoftware.android.steam.community";

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isSteamInstalled(Context context) {
        try {
            // Only existence matters here; a missing package throws NameNotFoundException, which
            // becomes false.
            context.getPackageManager().getPackageInfo(STEAM_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openSteam(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(STEAM_PACKAGE);
        // A null launch intent, as for a missing package, leaves nothing started.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
