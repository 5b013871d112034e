/*
 * Pairs a name with an int res, both set at construction.
 */
package com.selradex.client.bean;

public class ServiceItem {

	public ServiceItem(String name, int res) {
		this.name = name;
		this.res = res;
	}

	public String name;
	public int res;
}
