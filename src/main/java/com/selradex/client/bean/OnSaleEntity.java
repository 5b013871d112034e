/*
 * Holds one page of listings as raw Gson JsonObjects, on top of the PageBean counters. parse
 * returns the envelope's data, or null after printing a JsonSyntaxException.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OnSaleEntity extends PageBean {
	public List<JsonObject> list;

	public static OnSaleEntity parse(String result) {
		try {
			HttpResult<OnSaleEntity> plist = new Gson().fromJson(result, new TypeToken<HttpResult<OnSaleEntity>>() {
			}.getType());
			return plist.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

}
