/*
 * Decodes a response that holds a game list and a raw goods object keyed by app id, then builds a
 * Goods list for each game. Callers must run parse, then filter, before getGames. getGames returns
 * only the list that filter builds, and that list stays null until filter runs on a non-empty
 * games list.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NewGoods extends BaseBean {
	public JsonObject goods;
	private List<GamesEntity> games;
	private List<GamesEntity> filterames;
	
	public void setGames(List<GamesEntity> games) {
		this.games = games;
	}
	
	public List<GamesEntity> getGames() {
		return filterames;
	}
	
	/**
	 * Keeps only the games whose app id, used as a string key, maps to a non-empty array in goods;
	 * app_id 12 reads the key "12". Each element becomes a Goods with six copied fields plus the
	 * app id. A missing key throws NullPointerException and a JSON null throws on getAsString;
	 * neither is caught.
	 */
	public void filter(){
		if(games!=null && games.size()!=0){
			filterames = new ArrayList<>();
			for(GamesEntity ent:games){
				int appid = ent.app_id;
				JsonArray jsonarr = goods.getAsJsonArray(appid+"");
				if(jsonarr!=null && jsonarr.size()!=0){
					List<Goods> goodslist = new ArrayList<>();
					for(int i=0;i<jsonarr.size();i++){
						JsonObject item = (JsonObject) jsonarr.get(i);
						Goods ginfo = new Goods();
						ginfo.setApp_id(appid);
						ginfo.setMarket_name(item.get("market_name").getAsString());
						ginfo.setPrice(item.get("price").getAsString());
						ginfo.setCategory_exterior(item.get("category_exterior").getAsString());
						ginfo.setSell_num(item.get("sell_num").getAsInt());
						ginfo.setClass_id(item.get("class_id").getAsString());
						ginfo.setGoods_item_id(item.get("goods_item_id").getAsInt());
						goodslist.add(ginfo);
					}
					// The GamesEntity objects are reused and changed in place, so entries in games
					// and in the filtered list are the same instances.
					ent.goods = goodslist;
					filterames.add(ent);
				}
			}
			
		}
	}
	
	public static class GamesEntity extends BaseBean {
		public int id;
		public int app_id;
		@Override
        public String toString() {
            return "GamesEntity{" +
                    "id=" + id +
                    ", app_id=" + app_id +
                    ", context_id=" + context_id +
                    ", app_name='" + app_name + '\'' +
                    ", key_name='" + key_name + '\'' +
                    ", selected=" + selected +
                    ", goods=" + goods +
                    '}';
        }

        public int context_id;
		public String app_name;
		public int status;
		public String key_name;
		public String updated_at;
		public String created_at;
		public boolean selected;
		public List<Goods> goods;
	}
	
	public NewGoods() {
		super();
	}

	public static NewGoods parse(String result) {
		NewGoods newGoods = null;
		try {
			HttpResult<NewGoods> plist = new Gson().fromJson(result,
					new TypeToken<HttpResult<NewGoods>>() {
					}.getType());

			newGoods = plist.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return newGoods;
	}
}
