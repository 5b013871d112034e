/*
 * Holds one page of SearchBuy records plus paging counters, parsed from the data part of an
 * HttpResult envelope. getCpage and lastPage read the string page number as an int.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PurchaseResp {
	public String currentPage;
	public int totalCount;
	public int nextPage;
	public int totalPage;
	public int limit;
	
	public List<SearchBuy> list;
	
	@Override
	public String toString() {
		return "InventoryResp{totalCount=" + totalCount + ", limit=" + limit
				+ ", currentPage='" + currentPage + "', nextPage=" + nextPage
				+ ", totalPage=" + totalPage + "}";
	}
	
	/**
	 * Returns 0, after printing the stack trace, when currentPage is null or not an integer.
	 */
	public int getCpage(){
		int v = 0;
		try{
			v = Integer.valueOf(currentPage);
		}catch (Exception e){
			e.printStackTrace();
		}
		return v;
	}
	
	public static PurchaseResp parse(String json){
		PurchaseResp bean = null;
		try{
			Type jsonType = new TypeToken<HttpResult<PurchaseResp>>() {}.getType();
			HttpResult<PurchaseResp> result = new Gson().fromJson(json, jsonType);
			bean = result.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	/**
	 * True when the parsed current page equals totalPage, e.g. currentPage "3" with totalPage 3.
	 * An unparsable currentPage counts as 0, so it matches only a totalPage of 0.
	 */
	public boolean lastPage(){
		return getCpage() == totalPage;
	}
}
