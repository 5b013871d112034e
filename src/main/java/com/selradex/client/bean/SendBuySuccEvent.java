/*
 * Carries a goods item id, starting at 0, and an app id.
 */
package com.selradex.client.bean;

public class SendBuySuccEvent {
	public int goods_itemid;
	public int app_id;

	public SendBuySuccEvent() {
		this.goods_itemid = 0;
		this.app_id = 730;
	}
}
