/*
 * Holds sale totals as count and price pairs: overall, listed today, sold today and under review.
 * Getters and setters wrap private fields, and parse builds the object from the data of an
 * HttpResult envelope, returning null on malformed JSON.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SellSumary extends BaseBean {
    /**
     * Prices are strings and counts are ints, so prices must be converted before any sum or
     * comparison.
     */
    private String totalPrice;
    private int totalCount;
    private String todayOnPrice;
    private int todayOnCount;
    private String todaySellPrice;
    private int todaySellCount;
    private int inReviewCount;
    private String inReviewPrice;

    /**
     * Setters only store values; nothing checks that a price string holds a number.
     */
    public void setTotalPrice(String totalPrice){
        this.totalPrice = totalPrice;
    }
    public void setTotalCount(int totalCount){
        this.totalCount = totalCount;
    }
    public void setTodayOnPrice(String todayOnPrice){
        this.todayOnPrice = todayOnPrice;
    }
    public void setTodayOnCount(int todayOnCount){
        this.todayOnCount = todayOnCount;
    }
    public void setTodaySellPrice(String todaySellPrice){
        this.todaySellPrice = todaySellPrice;
    }
    public void setTodaySellCount(int todaySellCount){
        this.todaySellCount = todaySellCount;
    }
    public void setInReviewCount(int inReviewCount){
        this.inReviewCount = inReviewCount;
    }
    public void setInReviewPrice(String inReviewPrice){
        this.inReviewPrice = inReviewPrice;
    }
    public String getTotalPrice(){
        return this.totalPrice;
    }
    public int getTotalCount(){
        return this.totalCount;
    }
    public String getTodayOnPrice(){
        return this.todayOnPrice;
    }
    public int getTodayOnCount(){
        return this.todayOnCount;
    }
    public String getTodaySellPrice(){
        return this.todaySellPrice;
    }
    public int getTodaySellCount(){
        return this.todaySellCount;
    }
    public int getInReviewCount(){
        return this.inReviewCount;
    }
    public String getInReviewPrice(){
        return this.inReviewPrice;
    }

    /**
     * Each call builds a new Gson and an anonymous TypeToken, so the generic
     * HttpResult<SellSumary> type survives erasure.
     */
    public static SellSumary parse(String json){
        SellSumary bean = null;
        try{
            Type jsonType = new TypeToken<HttpResult<SellSumary>>() {}.getType();
            HttpResult<SellSumary> result = new Gson().fromJson(json, jsonType);
            bean = result.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

}
