/*
 * Holds the total price and count of selected recovery items, together with the paging data of
 * PageBean, read from the data of an HttpResult envelope.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RecoverySelectedResult extends PageBean{
	public String totalPrice;
	public int selectCount;
	
	
	public static RecoverySelectedResult parse(String json){
		RecoverySelectedResult bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<RecoverySelectedResult>>() {}.getType();
			HttpResult<RecoverySelectedResult> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
	

	/**
	 * Returns 0 when totalPrice is null or not numeric; "8.20" gives 8.2.
	 */
	public double getTotalPrice(){
		double v = 0;
		try{
			v = Double.valueOf(totalPrice);
		}catch (Exception e){}
		return v;
	}
	
	@Override
	public String toString() {
		return "RecoverySelectedResult{" +
				"totalPrice='" + totalPrice + '\'' +
				", selectCount=" + selectCount +
				'}';
	}
}
