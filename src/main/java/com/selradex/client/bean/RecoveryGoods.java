/*
 * Extends GoodsDetailInfo with recovery prices and a recovery flag; parse reads a list of them
 * from the data of an HttpResult envelope.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RecoveryGoods extends GoodsDetailInfo{
	/**
	 * Gson fills fields by name, so these snake_case names must match the JSON keys.
	 */
	private String recovery_price;
	private String recovery_safe_price;
	private boolean recovery;
	
	public void setRecovery_price(String recovery_price){
		this.recovery_price = recovery_price;
	}
	public void setRecovery_safe_price(String recovery_safe_price){
		this.recovery_safe_price = recovery_safe_price;
	}
	public void setRecovery(boolean recovery){
		this.recovery = recovery;
	}
	
	public String getRecovery_price(){
		return this.recovery_price;
	}
	/**
	 * No exception is caught here: a null or non-numeric recovery_price makes Float.valueOf throw
	 * to the caller, while "3.5" gives 3.5f.
	 */
	public float getRecovery_priceValue(){
		return Float.valueOf(this.recovery_price);
	}
	public String getRecovery_safe_price(){
		return this.recovery_safe_price;
	}
	public boolean getRecovery(){
		return this.recovery;
	}
	
	
	public static List<RecoveryGoods> parse(String json){
		List<RecoveryGoods> bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<List<RecoveryGoods>>>() {}.getType();
			HttpResult<List<RecoveryGoods>> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
}
