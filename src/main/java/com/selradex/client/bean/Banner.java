package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The fields are filled by Gson from JSON keys with the same names.
 */
public class Banner extends BaseBean {
    private String ad_title;
    private String ad_img;
    private String type;
    private String value;

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAd_title() {
        return ad_title;
    }

    public String getAd_img() {
        return ad_img;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Parses an envelope whose "data" is a JSON array of banners. It returns null on malformed
     * JSON, and an empty body or an absent "data" also gives null.
     */
    public static List<Banner> parse(String jsonstr){
        List<Banner> result = null;
        try {
            Type type = new TypeToken<HttpResult<List<Banner>>>() {}.getType();
            HttpResult<List<Banner>> httpResult = new Gson().fromJson(jsonstr,type);
            result = httpResult == null ? null : httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }
}
