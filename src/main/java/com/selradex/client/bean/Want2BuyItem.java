/*
 * Plain data holder for one entry of a Want2BuyEntity page, filled by Gson from JSON keys that
 * match the field names exactly. Private fields are reached through getters and setters, while
 * created_at, goods_item_id and status are public; Gson sets both kinds by reflection.
 * getPriceValue is the only logic, and it turns the text price into a float.
 */
package com.selradex.client.bean;

import java.io.Serializable;

/**
 * Serializable, so an item can be passed whole as a Java object; every field is a String or an
 * int.
 */
public class Want2BuyItem implements Serializable{

    private int app_id;
    /**
     * Keeps the JSON text as sent; getPriceValue converts it when a number is needed.
     */
    private String price;
    private int purchase_id;
    private String category_exterior;
    private int quality;
    private String name_type;
    private int sure_quality;
    private String category_rarity;
    /**
     * A String here, so a large id never overflows at parse time.
     */
    private String class_id;
    private String avatar_icon;
    private String personaname;
    private String market_name;

    public String created_at;
    public String goods_item_id;
    public int status;


    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchase_id(int purchase_id) {
        this.purchase_id = purchase_id;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSure_quality(int sure_quality) {
        this.sure_quality = sure_quality;
    }

    public void setName_type(String name_type) {
        this.name_type = name_type;
    }

    public void setCategory_exterior(String category_exterior) {
        this.category_exterior = category_exterior;
    }

    public void setCategory_rarity(String category_rarity) {
        this.category_rarity = category_rarity;
    }

    public void setAvatar_icon(String avatar_icon) {
        this.avatar_icon = avatar_icon;
    }

    public void setPersonaname(String personaname) {
        this.personaname = personaname;
    }

    public String getMarket_name() {
        return market_name;
    }

    public int getApp_id() {
        return app_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getPrice() {
        return price;
    }

    public int getPurchase_id() {
        return purchase_id;
    }

    public int getQuality() {
        return quality;
    }

    public int getSure_quality() {
        return sure_quality;
    }

    public String getName_type() {
        return name_type;
    }

    public String getCategory_exterior() {
        return category_exterior;
    }

    public String getCategory_rarity() {
        return category_rarity;
    }

    public String getAvatar_icon() {
        return avatar_icon;
    }

    public String getPersonaname() {
        return personaname;
    }


    // price as a number, 0 if missing or not numeric
    public float getPriceValue() {
        float res = 0;
        try {
            // Float.valueOf trims surrounding spaces and accepts forms such as "1e3" (1000.0) and
            // "NaN". Example: "12.50" gives 12.5. A null price throws NullPointerException, which
            // the empty catch also swallows, so the result is 0.
            res = Float.valueOf(price);
        } catch (Exception e) {
        }
        return res;
    }
}
