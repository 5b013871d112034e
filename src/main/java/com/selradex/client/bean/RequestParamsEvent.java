/*
 * Carries an app id, search words and a sort order, all set by its only constructor.
 */
package com.selradex.client.bean;

public class RequestParamsEvent {
	public String searchWords;
	public String sort;
	public int app_id = 730;
	public RequestParamsEvent(int app_id, String searchWords, String sort){
		this.app_id = app_id;
		this.searchWords = searchWords;
		this.sort = sort;
	}
}
