/*
 * Gathers app and device properties and joins them into a URL query string. collectInfo calls the
 * getters below, caches each result in the public static fields, then writes them out as the p1 to
 * p10 parameters plus device_id; the static fields change only when collectInfo runs. Package
 * lookups fall back to -1, an empty string or "0000" when the package manager cannot find this
 * app. Screen size comes from the window manager's default display.
 */
package com.selradex.client.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.URLEncoder;

/**
 * 设备信息工具类
 */
public class DeviceInfo {
    public static String versionName;
    public static int versionCode;
    /**
     * Never assigned in this file, so unless other code sets it, the p5 parameter carries the int
     * default 0.
     */
    public static int extraCode;
    public static String channel;
    public static String model;
    public static String screenSize;
    public static String osVersion;
    public static int sdkVersion;
    public static String deviceId;

    /**
     * 收集参数
     */
    public static String collectInfo(Context context) {

        versionName = getVersionName(context);
        versionCode = getVersionCode(context);
        channel = getChannel(context);
        model = getModel();
        screenSize = getScreenSize(context);
        osVersion = android.os.Build.VERSION.RELEASE;
        sdkVersion = android.os.Build.VERSION.SDK_INT;
        deviceId = getDeviceId(context);

        // Stays empty if building the string throws, for example when URLEncoder.encode gets a
        // null versionName or model; the exception is swallowed, so callers see "" rather than an
        // error.
        String info = "";
        try {
            // Only versionName, model and screenSize are URL-encoded, while channel and osVersion
            // are concatenated as they are, and device_id calls getDeviceId again rather than
            // reading the cached field. Example: screenSize "1080*1920" encodes unchanged, because
            // URLEncoder leaves '*' as it is.
            info = "p1=" + URLEncoder.encode(versionName, "utf-8") + "&p2=" + versionCode + "&p3=" + channel
                    + "&p4=" + URLEncoder.encode(model, "utf-8") + "&p5=" + extraCode + "&p6=" + URLEncoder.encode(screenSize, "utf-8")
                    + "&p7=" + osVersion + "&p8=" + sdkVersion + "&p9=app&p10=android&device_id=" + getDeviceId(context);
        } catch (Exception e) {

        }
        return info;
    }

    /**
     * 获取 deviceId [唯一值]
     */
    public static String getDeviceId(Context mContext) {
        // DeviceUtils is initialized with the context before getUniqueId is asked for the id, and
        // this happens on every call.
        DeviceUtils.init(mContext);
        String deviceId = DeviceUtils.getUniqueId(mContext);
        // Dashes are stripped only from a non-empty id, so "ab-12-cd" becomes "ab12cd"; a null or
        // empty id is returned as it is.
        if (!TextUtils.isEmpty(deviceId))
            deviceId = deviceId.replace("-", "");
        return deviceId;
    }

    //获取 xml里面配置的“ UMENG_CHANNEL” 的值，获取渠道名称
    public static String getChannel(Context context) {
        String channel = "";
        try {
            // Bundle.getString with a default gives "0000" when the key is absent. The catch sets
            // the same "0000" when the app's own package cannot be found.
            channel += getMetaDataString(context, "UMENG_CHANNEL");

        } catch (NameNotFoundException e) {
            channel = "0000";
            e.printStackTrace();
        }
        return channel;
    }

    public static String getMetaDataString(Context context, String name) throws NameNotFoundException {
        ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);
        // Reads a string from the application's manifest meta-data; appinfo.metaData is
        // dereferenced directly, so the manifest must declare some meta-data.
        return appinfo.metaData.getString(name,"0000");
    }

    public static int getVersionCode(Context context) {
        // Stays -1 when the package lookup fails; the catch logs only the exception's cause.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            Log.e("DeviceUtil", "Error while get versionCode ", e.getCause());
        }
        return versionCode;
    }

    public static String getVersionName(Context mContext) {
        String versionName = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }


    /**
     * 获取屏幕尺寸
     */
    public static String getScreenSize(Context context) {
        // Joins width and height in pixels as "W*H", so 1080 and 1920 give "1080*1920"; each
        // dimension queries the display separately.
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    /**
     * 方法描述：getScreenWidth方法, 获取宽度
     */
    public static int getScreenWidth(Context context) {
        Display defaultDisplay = getDisplay(context);
        return defaultDisplay.getWidth();
    }

    /**
     * 方法描述：getScreenHeight方法, 获取高度
     */
    public static int getScreenHeight(Context context) {
        Display defaultDisplay = getDisplay(context);
        return defaultDisplay.getHeight();
    }

    private static Display getDisplay(Context context) {
        // Goes through the application context, so the window manager lookup does not depend on
        // the passed context being an Activity.
        return ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
    }
}
