/*
 * Decodes one paged list of order rows through Gson; parse returns the page, or null on bad
 * syntax. hasMore compares the parsed current page with totalPage to decide whether to fetch
 * again. Each ListBean builds its image URL by filling placeholders in the shared static template.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class OrderBuyListInfo extends BaseBean {
	/**
	 * Public, static and non-final, so reassigning it changes the URL that every ListBean here
	 * builds. It must keep the literal tokens app_id, class_id, imagew and imageh for getImageUrl
	 * to replace.
	 */
	public static String imageUrlTemp = "https://steamcommunity-a.akamaihd.net/economy/image/class/app_id/class_id/imagewfximagehf";

	private int totalCount;
	private int totalPage;
	private String currentPage;
	private List<ListBean> list;

	public static OrderBuyListInfo parse(String result) {
		try {
			HttpResult<OrderBuyListInfo> plist = new Gson().fromJson(result, new TypeToken<HttpResult<OrderBuyListInfo>>() {
			}.getType());

			return plist.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * True while a page after the current one exists; an unparsable page counts as 0.
	 */
	public boolean hasMore(){
		return getCpage() < totalPage;
	}

	/**
	 * currentPage arrives as text; a parse failure, including null, is printed and read as 0. With
	 * totalPage 3, a current page of "2" makes hasMore true, "3" makes it false, and null makes it
	 * true.
	 */
	public int getCpage(){
		int cpage = 0;
		try {
			cpage = Integer.parseInt(currentPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpage;
	}
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {
		private String price;
		private String market_name;
		private String order_no;
		private String name_type;
		private int app_id;
		private String class_id;
		private String category_rarity;
		private String category_exterior;
		private String category_rarity_color;
		private String updated_at;

		/**
		 * Replaces the placeholders in this order: app_id, class_id, width, height. With app_id 7,
		 * class_id "99", w 96 and h 64, the URL ends in 7/99/96fx64f. A null class_id makes
		 * String.replace throw NullPointerException.
		 */
		public String getImageUrl(int w, int h) {
			return imageUrlTemp.replace("app_id", app_id + "").replace("class_id", class_id).replace("imagew", w + "").replace("imageh", h + "");
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getMarket_name() {
			return market_name;
		}

		public void setMarket_name(String market_name) {
			this.market_name = market_name;
		}

		public String getOrder_no() {
			return order_no;
		}

		public void setOrder_no(String order_no) {
			this.order_no = order_no;
		}

		public String getName_type() {
			return name_type;
		}

		public void setName_type(String name_type) {
			this.name_type = name_type;
		}

		public int getApp_id() {
			return app_id;
		}

		public void setApp_id(int app_id) {
			this.app_id = app_id;
		}

		public String getClass_id() {
			return class_id;
		}

		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}

		public String getCategory_rarity() {
			return category_rarity;
		}

		public void setCategory_rarity(String category_rarity) {
			this.category_rarity = category_rarity;
		}

		public String getCategory_exterior() {
			return category_exterior;
		}

		public void setCategory_exterior(String category_exterior) {
			this.category_exterior = category_exterior;
		}

		public String getCategory_rarity_color() {
			return category_rarity_color;
		}

		public void setCategory_rarity_color(String category_rarity_color) {
			this.category_rarity_color = category_rarity_color;
		}

		public String getUpdated_at() {
			return updated_at;
		}

		public void setUpdated_at(String updated_at) {
			this.updated_at = updated_at;
		}
	}
}
