/*
 * Describes one item in a sell preview. parse returns the enclosing SellPreview, taken from the
 * data of an HttpResult envelope, whose list holds these items next to a string totalPrice.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SellPreviewItem extends Goods {
	public String min_price;
	public String worn;
	public double fee;
	public double steam_price;
	public double bili;
	
	public static SellPreview parse(String json){
		SellPreview bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<SellPreview>>() {}.getType();
			HttpResult<SellPreview> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}

	public static class SellPreview{
		public List<SellPreviewItem> list;
		public String totalPrice;
	}
}
