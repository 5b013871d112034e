/*
 * Models one market item decoded by Gson from a server response, and derives suggested trade
 * prices from its price strings. parse reads a response body as an HttpResult envelope and returns
 * its data, so callers get an ItemInfo or null. getBestBuyPrice and getBestSellPrice parse the
 * stored decimal strings on each call and move them by a fixed step, returning 0.0 when parsing
 * fails. The nested TabEntity is a separate flat holder of catalogue and price fields with plain
 * accessors, and the outer class never reads it.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

/**
 * Gson matches JSON keys to field names exactly as written, because no field carries a naming
 * annotation. Renaming a field such as totalSell leaves it at its default after parsing. Gson
 * fills fields inherited from Goods the same way.
 */
public class ItemInfo extends Goods implements Serializable{
	public String steam_price;
	private String category_quality;
	private String avg_price;
	/**
	 * Kept as text. getBestBuyPrice parses it with Double.valueOf on every call, so a value like
	 * "12.5" works, while null or non-numeric text makes that method return 0.0.
	 */
	public String buy1_price;
	/**
	 * A key missing from the JSON leaves these int counters at 0, which looks the same as a real
	 * zero.
	 */
	private int totalSell;
	private int weekSell;
	/**
	 * Returns the envelope's data, or null when Gson rejects the syntax; that exception is only
	 * printed. For a null body Gson returns null, so getData() then throws a NullPointerException,
	 * and nothing here catches it.
	 */
	public static ItemInfo parse(String result){
		try{
			// The anonymous TypeToken subclass keeps the generic argument at runtime. Passing
			// HttpResult.class alone would lose it to erasure, and the data would not be built as
			// an ItemInfo.
			HttpResult<ItemInfo> plist = new Gson().fromJson(result, new TypeToken<HttpResult<ItemInfo>>() {}.getType());
			return plist.getData();
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Standalone holder for one catalogue row: market names, category labels and their display
	 * values, price strings and sale counts. Each field has a matching setter and getter. Gson can
	 * fill it directly because the field names equal the JSON keys.
	 */
	public static class TabEntity {

		private int goods_item_id;
		private int app_id;
		private String class_id;
		private String market_name;
		private String market_hash_name;
		private String name_type;
		private String name_color;
		private String category_type;
		private String category_weapon;
		private String category_itemset;
		private String category_quality;
		private String category_rarity;
		private String category_rarity_color;
		private String category_exterior;
		private String category_type_value;
		private String category_weapon_value;
		private String category_itemset_value;
		private String category_quality_value;
		private String category_rarity_value;
		private String category_exterior_value;
		private String category_tournament;
		private String category_tournament_value;
		private String category_spraycolorcategory_value;
		private String category_spraycolorcategory;
		private int only;
		private String created_at;
		private String updated_at;
		private String price;
		private int sell_num;
		private String steam_price;
		private String take_on_at;
		private int ratio;
		/**
		 * These four fields are typed Object, so Gson stores whatever the JSON holds in its
		 * generic types, for example a number as a Double or an object as a map. Check the runtime
		 * type before casting.
		 */
		private Object html;
		private Object c5_price;
		private Object c5_get_time;
		private Object c5_sell_num;
		private String category_hero_value;
		private boolean selected;
		public void setGoods_item_id(int goods_item_id) {
			this.goods_item_id = goods_item_id;
		}
		public void setApp_id(int app_id) {
			this.app_id = app_id;
		}
		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}
		public void setMarket_name(String market_name) {
			this.market_name = market_name;
		}
		public void setMarket_hash_name(String market_hash_name) {
			this.market_hash_name = market_hash_name;
		}
		public void setName_type(String name_type) {
			this.name_type = name_type;
		}
		public void setName_color(String name_color) {
			this.name_color = name_color;
		}
		public void setCategory_type(String category_type) {
			this.category_type = category_type;
		}
		public void setCategory_weapon(String category_weapon) {
			this.category_weapon = category_weapon;
		}
		public void setCategory_itemset(String category_itemset) {
			this.category_itemset = category_itemset;
		}
		public void setCategory_quality(String category_quality) {
			this.category_quality = category_quality;
		}
		public void setCategory_rarity(String category_rarity) {
			this.category_rarity = category_rarity;
		}
		public void setCategory_rarity_color(String category_rarity_color) {
			this.category_rarity_color = category_rarity_color;
		}
		public void setCategory_exterior(String category_exterior) {
			this.category_exterior = category_exterior;
		}
		public void setCategory_type_value(String category_type_value) {
			this.category_type_value = category_type_value;
		}
		public void setCategory_weapon_value(String category_weapon_value) {
			this.category_weapon_value = category_weapon_value;
		}
		public void setCategory_itemset_value(String category_itemset_value) {
			this.category_itemset_value = category_itemset_value;
		}
		public void setCategory_quality_value(String category_quality_value) {
			this.category_quality_value = category_quality_value;
		}
		public void setCategory_rarity_value(String category_rarity_value) {
			this.category_rarity_value = category_rarity_value;
		}
		public void setCategory_exterior_value(String category_exterior_value) {
			this.category_exterior_value = category_exterior_value;
		}
		public void setCategory_tournament(String category_tournament) {
			this.category_tournament = category_tournament;
		}
		public void setCategory_tournament_value(String category_tournament_value) {
			this.category_tournament_value = category_tournament_value;
		}
		public void setCategory_spraycolorcategory_value(String category_spraycolorcategory_value) {
			this.category_spraycolorcategory_value = category_spraycolorcategory_value;
		}
		public void setCategory_spraycolorcategory(String category_spraycolorcategory) {
			this.category_spraycolorcategory = category_spraycolorcategory;
		}
		public void setOnly(int only) {
			this.only = only;
		}
		public void setCreated_at(String created_at) {
			this.created_at = created_at;
		}
		public void setUpdated_at(String updated_at) {
			this.updated_at = updated_at;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setSell_num(int sell_num) {
			this.sell_num = sell_num;
		}
		public void setSteam_price(String steam_price) {
			this.steam_price = steam_price;
		}
		public void setTake_on_at(String take_on_at) {
			this.take_on_at = take_on_at;
		}
		public void setRatio(int ratio) {
			this.ratio = ratio;
		}
		public void setHtml(Object html) {
			this.html = html;
		}
		public void setC5_price(Object c5_price) {
			this.c5_price = c5_price;
		}
		public void setC5_get_time(Object c5_get_time) {
			this.c5_get_time = c5_get_time;
		}
		public void setC5_sell_num(Object c5_sell_num) {
			this.c5_sell_num = c5_sell_num;
		}
		public void setCategory_hero_value(String category_hero_value) {
			this.category_hero_value = category_hero_value;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public int getGoods_item_id() {
			return goods_item_id;
		}

		public int getApp_id() {
			return app_id;
		}

		public String getClass_id() {
			return class_id;
		}

		public String getMarket_name() {
			return market_name;
		}

		public String getMarket_hash_name() {
			return market_hash_name;
		}

		public String getName_type() {
			return name_type;
		}

		public String getName_color() {
			return name_color;
		}

		public String getCategory_type() {
			return category_type;
		}

		public String getCategory_weapon() {
			return category_weapon;
		}

		public String getCategory_itemset() {
			return category_itemset;
		}

		public String getCategory_quality() {
			return category_quality;
		}

		public String getCategory_rarity() {
			return category_rarity;
		}

		public String getCategory_rarity_color() {
			return category_rarity_color;
		}

		public String getCategory_exterior() {
			return category_exterior;
		}

		public String getCategory_type_value() {
			return category_type_value;
		}

		public String getCategory_weapon_value() {
			return category_weapon_value;
		}

		public String getCategory_itemset_value() {
			return category_itemset_value;
		}

		public String getCategory_quality_value() {
			return category_quality_value;
		}

		public String getCategory_rarity_value() {
			return category_rarity_value;
		}

		public String getCategory_exterior_value() {
			return category_exterior_value;
		}

		public String getCategory_tournament() {
			return category_tournament;
		}

		public String getCategory_tournament_value() {
			return category_tournament_value;
		}

		public String getCategory_spraycolorcategory_value() {
			return category_spraycolorcategory_value;
		}

		public String getCategory_spraycolorcategory() {
			return category_spraycolorcategory;
		}

		public int getOnly() {
			return only;
		}

		public String getCreated_at() {
			return created_at;
		}

		public String getUpdated_at() {
			return updated_at;
		}

		public String getPrice() {
			return price;
		}

		public int getSell_num() {
			return sell_num;
		}

		public String getSteam_price() {
			return steam_price;
		}

		public String getTake_on_at() {
			return take_on_at;
		}

		public int getRatio() {
			return ratio;
		}

		public Object getHtml() {
			return html;
		}

		public Object getC5_price() {
			return c5_price;
		}

		public Object getC5_get_time() {
			return c5_get_time;
		}

		public Object getC5_sell_num() {
			return c5_sell_num;
		}

		public String getCategory_hero_value() {
			return category_hero_value;
		}

		public boolean getSelected() {
			return selected;
		}

	}

	/**
	 * Suggests a buy price one step above buy1_price: 1 when the price exceeds 100, otherwise 0.1.
	 * For example, "150" gives 151.0, "100" gives about 100.1 because the test is strictly greater
	 * than, and "20" gives about 20.1 after normal double rounding.
	 */
	public double getBestBuyPrice(){
		try {
            double price = Double.valueOf(buy1_price);
			if(price>100){
                return price+1;
            }
			return (price+0.1);
			
		} catch (Exception e) {
			return 0.0;
		}
    }

    /**
     * Works like getBestBuyPrice but on the value from getPrice(): it subtracts 1 above 100 and
     * 0.1 otherwise, so "150" gives 149.0 and "5" gives about 4.9. The result is not clamped, so
     * "0.05" gives about -0.05. A null or non-numeric price gives 0.0.
     */
    public double getBestSellPrice(){
		try {
            double price = Double.valueOf(getPrice());
			if(price>100){
                return price-1;
            }
			return (price-0.1);
		} catch (Exception e) {
			return 0.0;
		}
    }
	
	/**
	 * Steam 参考价
	 * @param steam_price
	 */
	public void setSteam_price(String steam_price) {
		this.steam_price = steam_price;
	}
	public void setCategory_quality(String category_quality) {
		this.category_quality = category_quality;
	}
	public void setCategory_type_value(String category_type_value) {
		this.category_type_value = category_type_value;
	}
	public void setAvg_price(String avg_price) {
		this.avg_price = avg_price;
	}
	public void setTotalSell(int totalSell) {
		this.totalSell = totalSell;
	}
	public void setWeekSell(int weekSell) {
		this.weekSell = weekSell;
	}
	public String getSteam_price() {
		return steam_price;
	}
	public String getCategory_quality() {
		return category_quality;
	}
	public String getCategory_type_value() {
		return category_type_value;
	}
	public String getAvg_price() {
		return avg_price;
	}
	public int getTotalSell() {
		return totalSell;
	}
	public int getWeekSell() {
		return weekSell;
	}
}
