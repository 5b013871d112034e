/*
 * Base for the JSON-mapped beans, giving them Gson conversion in both directions and a date
 * formatter.
 */
package com.selradex.client.bean;

import com.selradex.client.util.LogHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseBean implements Serializable {

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    /**
     * Unlike the typed parsers, this catches every Exception, logs it and returns null.
     */
    public static <T> T fromJson(Class<T> typeclazz, String json){
        T result = null;
        try {
            result = new Gson().fromJson(json,typeclazz);
        }catch (Exception e){
            e.printStackTrace();
            LogHelper.logInfo("fromJson","fromJson error");
        }
        return result;
    }

    /**
     * Reads the input as seconds, scales it to milliseconds and formats it in the default time
     * zone; non-numeric input throws NumberFormatException.
     */
    public static String getFromartTime(String utctime){
        long time = Long.parseLong(utctime);
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time*1000));
    }
}
