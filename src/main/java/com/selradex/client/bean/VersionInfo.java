/*
 * Holds release details that move in two ways. parse unwraps them from an HttpResult JSON
 * response, while toJson and fromJson convert the bare object to and from JSON so it can be
 * stored. fromCursor reads that JSON back from a "json" column. Being Serializable, the object can
 * also be passed whole as a Java object.
 */
package com.selradex.client.bean;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class VersionInfo implements Serializable {

    public String title;
    public String content;
    public String url;
    public String version;
    public int version_code;
    /**
     * Gson runs this initializer through the implicit no-arg constructor, so type stays 1 when the
     * JSON has no type key.
     */
    public int type = 1;
    public String file_name;

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static VersionInfo fromJson(String json) {
        return new Gson().fromJson(json, VersionInfo.class);
    }

    public static VersionInfo parse(String json) {
        VersionInfo versionInfo = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HttpResult<VersionInfo>>() {}.getType();
            HttpResult<VersionInfo> httpResult = gson.fromJson(json, type);
            versionInfo = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return versionInfo;
    }

    // the row stores the whole object as JSON in the "json" column
    public static VersionInfo fromCursor(Cursor cursor) {
        return VersionInfo.fromJson(cursor.getString(cursor.getColumnIndex("json")));
    }


}
