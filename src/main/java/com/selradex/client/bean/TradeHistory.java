/*
 * Holds one trade record: item name, game id, class id, price, category fields, an avatar icon and
 * persona name, a type and a time. getImageUrl builds an image address from a shared template, and
 * parse reads a list of records from the data of an HttpResult envelope.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TradeHistory extends BaseBean {
    /**
     * Field names double as JSON keys, so change them only together with the server format.
     */
    private String market_name;
    /**
     * Stored as an int; getImageUrl prefixes it with an empty string to get text for
     * String.replace.
     */
    private int app_id;
    private String class_id;
    private String price;
    private String name_type;
    private String category_exterior;
    private String category_rarity;
    private String category_type;
    private String avatar_icon;
    private String personaname;
    private String type;
    private String created_at;

    /**
     * Replaces every literal "app_id" and then every "class_id" in Goods.imageUrlTemp with this
     * record's values; app_id 440 and class_id "123" put 440 and 123 in those spots. class_id must
     * be non-null, since String.replace rejects a null replacement.
     */
    public String getImageUrl(){
        return Goods.imageUrlTemp.replace("app_id", "" + app_id).replace("class_id", class_id);
    }

    public void setMarket_name(String market_name){
        this.market_name = market_name;
    }
    public void setApp_id(int app_id){
        this.app_id = app_id;
    }
    public void setClass_id(String class_id){
        this.class_id = class_id;
    }
    public void setPrice(String price){
        this.price = price;
    }
    public void setName_type(String name_type){
        this.name_type = name_type;
    }
    public void setCategory_exterior(String category_exterior){
        this.category_exterior = category_exterior;
    }
    public void setCategory_rarity(String category_rarity){
        this.category_rarity = category_rarity;
    }
    public void setCategory_type(String category_type){
        this.category_type = category_type;
    }
    public void setAvatar_icon(String avatar_icon){
        this.avatar_icon = avatar_icon;
    }
    public void setPersonaname(String personaname){
        this.personaname = personaname;
    }
    public void setType(String type){
        this.type = type;
    }
    public void setCreated_at(String created_at){
        this.created_at = created_at;
    }
    public String getMarket_name(){
        return this.market_name;
    }
    public int getApp_id(){
        return this.app_id;
    }
    public String getClass_id(){
        return this.class_id;
    }
    public String getPrice(){
        return this.price;
    }
    public String getName_type(){
        return this.name_type;
    }
    public String getCategory_exterior(){
        return this.category_exterior;
    }
    public String getCategory_rarity(){
        return this.category_rarity;
    }
    public String getCategory_type(){
        return this.category_type;
    }
    public String getAvatar_icon(){
        return this.avatar_icon;
    }
    public String getPersonaname(){
        return this.personaname;
    }
    public String getType(){
        return this.type;
    }
    public String getCreated_at(){
        return this.created_at;
    }

    /**
     * Gson fills each record's fields by JSON key name; a syntax error is printed and null is
     * returned.
     */
    public static List<TradeHistory> parse(String json){
        List<TradeHistory> bean = null;
        try{
            Type jsonType = new TypeToken<HttpResult<List<TradeHistory>>>() {}.getType();
            HttpResult<List<TradeHistory>> result = new Gson().fromJson(json, jsonType);
            bean = result.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
