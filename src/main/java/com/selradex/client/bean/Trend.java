/*
 * Parses a JSON response whose data is an array of date and price points into a list of Trend.
 * Gson matches the keys date and price, keeps date as text and reads price as a float. Malformed
 * JSON prints the error and yields null.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Trend {
    private String date;
    private float price;

    public static List<Trend> parse(String json) {
        List<Trend> trends = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HttpResult<List<Trend>>>() {}.getType();
            HttpResult<List<Trend>> httpResult = gson.fromJson(json, type);
            trends = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return trends;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public float getPrice() {
        return price;
    }
}
