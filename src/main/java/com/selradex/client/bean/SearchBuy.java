/*
 * Extends GoodsDetailInfo with a purchase count, a bid price and listing times; parseList reads a
 * list of them from the data of an HttpResult envelope.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SearchBuy extends GoodsDetailInfo{
    public int purchase_num;
	public String take_on_at;		//纪录上架时间
	public String created_at;			//纪录创建时间
	public String updated_at;			//纪录最新更新时间
	public String purchase_price;		//出价
	public String purchase_take_on_at;

	/**
	 * Prints the error and returns null when the JSON is malformed.
	 */
	public static List<SearchBuy> parseList(String json){
		List<SearchBuy> bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<List<SearchBuy>>>() {}.getType();
			HttpResult<List<SearchBuy>> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
