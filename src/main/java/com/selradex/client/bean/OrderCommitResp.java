/*
 * Decodes an order-commit reply whose amounts arrive as strings, and derives numbers from them.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class OrderCommitResp extends BaseBean{
	private static final long serialVersionUID = 1L;
	public String goods_amount;
	public String chae;
	public String notiurl;
	public String payment_code;
	public String order_id;
	public String order_amount;


	public static OrderCommitResp parse(String result) {
		try {
			HttpResult<OrderCommitResp> plist = new Gson().fromJson(result, new TypeToken<HttpResult<OrderCommitResp>>() {
			}.getType());
			return plist.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Returns order_amount minus goods_amount as float text, so "90" and "100" give "-10.0". A
	 * null or non-numeric amount throws, because nothing here catches.
	 */
	public String getCoupon() {
		return (Float.parseFloat(order_amount) - Float.parseFloat(goods_amount)) + "";
	}
	
	/**
	 * Reads chae as a float and returns 0 for null or unparsable text.
	 */
	public float getChae(){
		float c=0;
		try {
			c = Float.parseFloat(chae);
		} catch (Exception e) {
		}
		return c;
	}
}
