/*
 * Extends the item model with listing details: a goods id, a persona name and avatar icon, wear
 * text, a status, an action link and sticker entries. Values arrive through Gson or the setters.
 * The sticker setter takes an untyped object and casts it itself.
 */
package com.selradex.client.bean;

import com.selradex.library.utils.TLog;

import java.util.ArrayList;
import java.util.List;

public class OnSaleItem extends ItemInfo{
	public int goods_id;
	public String avatar_icon;
	public String personaname;
	private String worn;
	private int status;
	private String action_link;
	private int only;
	private List<StickerJsonEntity> sticker_json;
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setAvatar_icon(String avatar_icon) {
		this.avatar_icon = avatar_icon;
	}
	public void setPersonaname(String personaname) {
		this.personaname = personaname;
	}
	public void setWorn(String worn) {
		this.worn = worn;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setAction_link(String action_link) {
		this.action_link = action_link;
	}
	public void setOnly(int only) {
		this.only = only;
	}
	/**
	 * The cast is unchecked. Because of erasure, any List is stored as is, including a list of
	 * maps, and null is stored as null. Only a non-List object throws ClassCastException; that is
	 * caught, an empty list is stored and an error is logged.
	 */
	public void setSticker_json(Object sticker_json) {
	    try {
			this.sticker_json = (List<StickerJsonEntity>) sticker_json;
        }catch (Exception e){
	        this.sticker_json = new ArrayList<>();
            TLog.e("parse", "data error");
        }
	}

	public static class StickerJsonEntity {
		private String img;
		private String name;
		public void setName(String name) {
			this.name = name;
		}
		public void setImg(String img) {
			this.img = img;
		}
		public String getName() {
			return name;
		}
		public String getImg() {
			return img;
		}
		
	}
	

	public int getGoods_id() {
		return goods_id;
	}
	public String getAvatar_icon() {
		return avatar_icon;
	}
	public String getPersonaname() {
		return personaname;
	}
	public String getWorn() {
		return worn;
	}
	public int getStatus() {
		return status;
	}
	public String getAction_link() {
		return action_link;
	}
	public int getOnly() {
		return only;
	}
	public List<StickerJsonEntity> getSticker_json() {
		return sticker_json;
	}

}
