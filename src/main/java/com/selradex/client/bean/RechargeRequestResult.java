/*
 * Holds the payUrl returned for a recharge request; parse takes it from the data of an HttpResult
 * envelope and returns null if the JSON is malformed.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RechargeRequestResult {
	public String payUrl;
	
	
	public static RechargeRequestResult parse(String json){
		RechargeRequestResult bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<RechargeRequestResult>>() {}.getType();
			HttpResult<RechargeRequestResult> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
}
