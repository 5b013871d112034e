/*
 * Holds the state of one recovery order, with its user, bot, trade offer and timestamps, as plain
 * fields behind getters and setters. parse builds it from the data of an HttpResult envelope and
 * returns null if Gson reports malformed JSON.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RecoveryStatus {
	/**
	 * Gson matches fields to JSON keys by name, so renaming any of these snake_case fields stops
	 * that key from being filled.
	 */
	private int recovery_order_id;
	private int user_id;
	private String steam_id;
	private int app_id;
	private int bot_id;
	private int amount;
	/**
	 * Kept as the string the JSON carries, like the timestamps; convert it before doing
	 * arithmetic.
	 */
	private String price;
	private int tradeoffer_status;
	private String verify_code;
	private String tradeoffer;
	private String tradeoffer_id;
	private String orderno;
	private int user_bank_id;
	private String updated_at;
	private String created_at;
	private int status;
	/**
	 * Typed as Object, so Gson stores whatever JSON value arrives: a string, a Double for any
	 * number, a Boolean, a list, a map, or null.
	 */
	private Object trade_id;
	
	public void setRecovery_order_id(int recovery_order_id){
		this.recovery_order_id = recovery_order_id;
	}
	public void setUser_id(int user_id){
		this.user_id = user_id;
	}
	public void setSteam_id(String steam_id){
		this.steam_id = steam_id;
	}
	public void setApp_id(int app_id){
		this.app_id = app_id;
	}
	public void setBot_id(int bot_id){
		this.bot_id = bot_id;
	}
	public void setAmount(int amount){
		this.amount = amount;
	}
	public void setPrice(String price){
		this.price = price;
	}
	public void setTradeoffer_status(int tradeoffer_status){
		this.tradeoffer_status = tradeoffer_status;
	}
	public void setVerify_code(String verify_code){
		this.verify_code = verify_code;
	}
	public void setTradeoffer(String tradeoffer){
		this.tradeoffer = tradeoffer;
	}
	public void setTradeoffer_id(String tradeoffer_id){
		this.tradeoffer_id = tradeoffer_id;
	}
	public void setOrderno(String orderno){
		this.orderno = orderno;
	}
	public void setUser_bank_id(int user_bank_id){
		this.user_bank_id = user_bank_id;
	}
	public void setUpdated_at(String updated_at){
		this.updated_at = updated_at;
	}
	public void setCreated_at(String created_at){
		this.created_at = created_at;
	}
	public void setStatus(int status){
		this.status = status;
	}
	public void setTrade_id(Object trade_id){
		this.trade_id = trade_id;
	}
	public int getRecovery_order_id(){
		return this.recovery_order_id;
	}
	public int getUser_id(){
		return this.user_id;
	}
	public String getSteam_id(){
		return this.steam_id;
	}
	public int getApp_id(){
		return this.app_id;
	}
	public int getBot_id(){
		return this.bot_id;
	}
	public int getAmount(){
		return this.amount;
	}
	public String getPrice(){
		return this.price;
	}
	public int getTradeoffer_status(){
		return this.tradeoffer_status;
	}
	public String getVerify_code(){
		return this.verify_code;
	}
	public String getTradeoffer(){
		return this.tradeoffer;
	}
	public String getTradeoffer_id(){
		return this.tradeoffer_id;
	}
	public String getOrderno(){
		return this.orderno;
	}
	public int getUser_bank_id(){
		return this.user_bank_id;
	}
	public String getUpdated_at(){
		return this.updated_at;
	}
	public String getCreated_at(){
		return this.created_at;
	}
	public int getStatus(){
		return this.status;
	}
	public Object getTrade_id(){
		return this.trade_id;
	}
	
	
	
	/**
	 * Each call builds a new Gson and TypeToken; the anonymous TypeToken subclass keeps the
	 * generic HttpResult<RecoveryStatus> type, which a plain class literal would lose to erasure.
	 */
	public static RecoveryStatus parse(String json){
		RecoveryStatus bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<RecoveryStatus>>() {}.getType();
			HttpResult<RecoveryStatus> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
}
