/*
 * Holds the reply to a recovery submission: the order id, trade offer id and status, bank account
 * id, price and remaining time. parse takes it from the data of an HttpResult envelope and returns
 * null when Gson reports malformed JSON.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RecoverySubmitResp {

	private int tradeoffer_status;
	private int recovery_order_id;
	private String tradeoffer;
	private String tradeoffer_id;
	private int user_bank_id;
	/**
	 * Held as a float rather than a string, so callers can do arithmetic on it directly.
	 */
	private float price;
	/**
	 * Stays 0 when the key is absent, since Gson leaves primitive fields at their default.
	 */
	private int leftTime;
	
	public void setTradeoffer_status(int tradeoffer_status){
		this.tradeoffer_status = tradeoffer_status;
	}
	public void setRecovery_order_id(int recovery_order_id){
		this.recovery_order_id = recovery_order_id;
	}
	public void setTradeoffer(String tradeoffer){
		this.tradeoffer = tradeoffer;
	}
	public void setTradeoffer_id(String tradeoffer_id){
		this.tradeoffer_id = tradeoffer_id;
	}
	public void setUser_bank_id(int user_bank_id){
		this.user_bank_id = user_bank_id;
	}
	public void setPrice(float price){
		this.price = price;
	}
	public void setLeftTime(int leftTime){
		this.leftTime = leftTime;
	}

	public int getTradeoffer_status(){
		return this.tradeoffer_status;
	}
	public int getRecovery_order_id(){
		return this.recovery_order_id;
	}
	public String getTradeoffer(){
		return this.tradeoffer;
	}
	public String getTradeoffer_id(){
		return this.tradeoffer_id;
	}
	public int getUser_bank_id(){
		return this.user_bank_id;
	}
	public float getPrice(){
		return this.price;
	}
	public int getLeftTime(){
		return this.leftTime;
	}
	
	public static RecoverySubmitResp parse(String json){
		RecoverySubmitResp bean = null;
		try{
			// The anonymous TypeToken subclass keeps the generic type
			// HttpResult<RecoverySubmitResp>, which erasure would drop from a plain class literal.
			Type jsonType = new TypeToken<HttpResult<RecoverySubmitResp>>() {}.getType();
			HttpResult<RecoverySubmitResp> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
}
