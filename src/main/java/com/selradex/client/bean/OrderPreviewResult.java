/*
 * Holds a decoded preview with the amount to pay, the balance and a balance-lack flag. parse
 * returns it, or null after printing a JsonSyntaxException.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class OrderPreviewResult {
	public float needPay;
	public boolean balanceLack;
	public float balance;
	public static OrderPreviewResult parse(String result){
		try {
			HttpResult<OrderPreviewResult> plist = new Gson().fromJson(result, new TypeToken<HttpResult<OrderPreviewResult>>() {
			}.getType());
			return plist.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}
}
