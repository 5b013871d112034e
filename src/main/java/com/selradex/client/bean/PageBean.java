/*
 * Integer paging counters that Gson fills for any subclass.
 */
package com.selradex.client.bean;

public class PageBean extends BaseBean {
	public int totalCount;
	public int totalPage;
	public int currentPage;
}
