/*
 * A Gson-mapped page of recovery orders. parse unwraps the envelope's data, paging compares
 * currentPage with totalPage, and each item builds its image URL from the shared template.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One page of the user's recovery orders, each with the items it holds.
 */
public class OrderRecyListInfo extends BaseBean {
	/**
	 * Public and mutable, and getImageUrl reads it at each call, so a change applies to every
	 * item.
	 */
	public static String imageUrlTemp = "https://steamcommunity-a.akamaihd.net/economy/image/class/app_id/class_id/imagewfximagehf";

	private int totalCount;
	private int totalPage;
	private String currentPage;
	private List<ListBean> list;

	public static OrderRecyListInfo parse(String result) {
		try {
			HttpResult<OrderRecyListInfo> plist = new Gson().fromJson(result, new TypeToken<HttpResult<OrderRecyListInfo>>() {
			}.getType());

			return plist.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * True while a page after the current one exists.
	 */
	public boolean hasMore() {
		// For example, currentPage "2" with totalPage 3 gives 2 < 3, true, while "3" gives false.
		return getCpage() < totalPage;
	}

	public int getCpage() {
		// A null or non-numeric currentPage falls back to 0, so hasMore is then true whenever
		// totalPage is positive.
		int cpage = 0;
		try {
			cpage = Integer.parseInt(currentPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpage;
	}

	public List<ListBean> getList() {
		return list;
	}

	public static class ListBean {
		private String orderno;
		private int amount;
		private String price;
		private String updated_at;
		private List<DetailsBean> details;

		public String getOrderno() {
			return orderno;
		}

		public int getAmount() {
			return amount;
		}

		public String getPrice() {
			return price;
		}

		public String getUpdated_at() {
			return updated_at;
		}

		public List<DetailsBean> getDetails() {
			return details;
		}

		public static class DetailsBean {
			private int amount;
			private int app_id;
			private String class_id;

			public String getImageUrl(int w, int h) {
				// Fills the four placeholders in order. For example, app_id 730, class_id "99", w
				// 96 and h 64 end the URL in 730/99/96fx64f.
				return imageUrlTemp.replace("app_id", app_id + "").replace("class_id", class_id).replace("imagew", w + "").replace("imageh", h + "");
			}

			public int getAmount() {
				return amount;
			}
		}
	}
}
