/*
 * Holds the data of a purchase preview response and builds it from JSON. parse unwraps the
 * HttpResult envelope and returns its data, and getBalance turns the string balance into a number.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PurchasePreview  extends BaseBean{

	public boolean balanceLack;

	public RangeEntity range;
	public String balance;
	public int quality;
	public double price;
	public double totalPirce;
	public static class RangeEntity {
		private String end;
		private String start;

		public void setStart(String start){this.start = start;}
		public void setEnd(String end){this.end = end;}
		public String getStart(){return this.start;}
		public String getEnd(){return this.end;}
	}
	/**
	 * On malformed JSON, Gson throws JsonSyntaxException; it is printed here and null is returned.
	 */
	public static PurchasePreview parse(String json){
		PurchasePreview bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<PurchasePreview>>() {}.getType();
			HttpResult<PurchasePreview> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Falls back to 0 when balance is null or not numeric: "12.50" gives 12.5, but "abc" gives 0.
	 */
	public double getBalance(){
		double v = 0;
		try{
			v = Double.valueOf(balance);
		}catch (Exception e){}
		return v;
	}
}
