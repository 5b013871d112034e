/*
 * Extends Goods without adding or overriding any member.
 */
package com.selradex.client.bean;

public class GG extends Goods {

}
