/*
 * Mutable event whose name and hero start empty and whose cid starts at 0.
 */
package com.selradex.client.bean;

public class CategoryChangeEvent {
    public String name = "";
    public String hero = "";
    public int cid ;
}
