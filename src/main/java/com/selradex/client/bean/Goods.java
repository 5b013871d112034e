/*
 * Holds one marketplace item as bean fields and derives display values from them: a color int from
 * a hex rarity string, a numeric price, the name with its last parenthesised part cut off, and an
 * image URL built from a shared template. The number helpers return 0 instead of throwing on bad
 * input, while the color helper lets a malformed hex string fail. GoodsDetailInfo extends it and
 * writes category_type_value, which getName_type falls back to.
 */
package com.selradex.client.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.selradex.client.util.GameConfig;

public class Goods extends BaseBean {
  private int app_id;
  private String class_id;
  private String market_name;
  private String name_color;
  private String category_exterior;
  private String category_rarity_color;
  private String category_rarity;
  private String category_type;
  /**
   * Public; GoodsDetailInfo sets it through setCategory_type_value, and getName_type returns it in
   * place of an empty name_type.
   */
  public String category_type_value;
  private String name_type;
  private String category_hero_value;
  private int goods_item_id;
  private int sell_num;
  private String price;
  public boolean purchase;
  public int goods_id;

  /**
   * Null or empty gives 0. Otherwise a '#' is prefixed, so the stored value must be bare hex such
   * as ff0000. Color.parseColor throws IllegalArgumentException, which is not caught here, for
   * anything it cannot parse.
   */
  public int getCategoryRarityColor() {
    return TextUtils
        .isEmpty(category_rarity_color) ? 0 : Color.parseColor("#" + category_rarity_color);
  }

  /**
   * Picks the first threshold the value exceeds and divides by that band's divisor. For example,
   * 0.2 exceeds 0.15 but not 0.38, so the result is 0.2 / 0.37999, about 0.526. Null or unparsable
   * input is swallowed by the catch and returns 0.
   */
  public static float getCurrentWornPersent(String worn) {
    float wornPersent = 0;
    try {
      float v = Float.valueOf(worn);
      if (v > 0.45f) {
        wornPersent = v / 0.99999f;
      } else if (v > 0.38f) {
        wornPersent = v / 0.44999f;
      } else if (v > 0.15f) {
        wornPersent = v / 0.37999f;
      } else if (v > 0.07f) {
        wornPersent = v / 0.14999f;
      } else {
        wornPersent = v / 0.0699f;
      }
    } catch (Exception e) {
    }
    return wornPersent;
  }

  /**
   * Cuts at the last '(' and keeps everything before it, including any space, so "Knife (Field)"
   * becomes "Knife ". market_name must be non-null.
   */
  public String getNameWithoutExterior() {
    if (market_name.contains("(")) {
      return market_name.substring(0, market_name.lastIndexOf("("));
    }
    return market_name;
  }

  public void setApp_id(int app_id) {this.app_id = app_id;}

  public void setClass_id(String class_id) {this.class_id = class_id;}

  public void setMarket_name(String market_name) {this.market_name = market_name;}

  public void setName_color(String name_color) {this.name_color = name_color;}

  public void setCategory_exterior(String category_exterior) {this.category_exterior = category_exterior;}

  public void setCategory_rarity_color(String category_rarity_color) {this.category_rarity_color = category_rarity_color;}

  public void setCategory_rarity(String category_rarity) {this.category_rarity = category_rarity;}

  public void setCategory_type(String category_type) {
    this.category_type = category_type;
  }

  public void setName_type(String name_type) {
    this.name_type = name_type;
  }

  public void setCategory_hero_value(String category_hero_value) {
    this.category_hero_value = category_hero_value;
  }

  public void setGoods_item_id(int goods_item_id) {this.goods_item_id = goods_item_id;}

  public void setSell_num(int sell_num) {this.sell_num = sell_num;}

  public void setPrice(String price) {this.price = price;}

  public int getApp_id() {return app_id;}

  public String getClass_id() {return class_id;}

  public String getMarket_name() {return market_name;}

  public String getName_color() {return name_color;}

  public String getCategory_exterior() {return category_exterior;}

  /**
   * Looks up an int in GameConfig.rarityColorInts keyed by the exterior string and returns 0 when
   * that key is absent.
   */
  public int getCategory_exteriorBg() {
    return GameConfig.rarityColorInts.containsKey(category_exterior) ? GameConfig.rarityColorInts
        .get(category_exterior) : 0;
  }

  public String getCategory_rarity_color() {return category_rarity_color;}

  public String getCategory_rarity() {return category_rarity;}

  public String getCategory_type() {
    return category_type;
  }

  /**
   * A null or empty name_type falls back to category_type_value, which may itself be null.
   */
  public String getName_type() {
    return TextUtils.isEmpty(name_type) ? category_type_value : name_type;
  }

  public String getCategory_hero_value() {
    return category_hero_value;
  }

  public int getGoods_item_id() {return goods_item_id;}

  public int getSell_num() {return sell_num;}

  public String getPrice() {return price;}

  /**
   * Any exception, including NullPointerException for a null price, is swallowed and leaves 0, so
   * a real price of 0 and a bad one give the same result.
   */
  public double getPriceValue() {
    double v = 0;
    try {
      v = Double.valueOf(price);
    } catch (Exception e) {
    }
    return v;
  }

  /**
   * Public, static and not final, so every getImageUrl call uses whatever value it holds at that
   * moment. Its placeholder words app_id, class_id, imagew and imageh are replaced in that order.
   */
  public static String imageUrlTemp
      = "https://steamcommunity-a.akamaihd.net/economy/image/class/app_id/class_id/imagewximageh";

  /**
   * Each replace swaps every occurrence, so w = 96 and h = 64 turn the ending imagewximageh into
   * 96x64. class_id must be non-null, since String.replace throws NullPointerException on a null
   * replacement.
   */
  public String getImageUrl(int w, int h) {
    return imageUrlTemp.replace("app_id", app_id + "").replace("class_id", class_id)
        .replace("imagew", w + "").replace("imageh", h + "");
  }

  /**
   * Does the same substitution as the instance method, but takes the ids as arguments instead of
   * reading fields.
   */
  public static String getImageUrl(int app_id, String class_id, int w, int h) {
    return imageUrlTemp.replace("app_id", app_id + "").replace("class_id", class_id)
        .replace("imagew", w + "").replace("imageh", h + "");
  }

  @Override
  public String toString() {
    // Leaves out name_color, category_rarity, category_hero_value, purchase and goods_id.
    return "Goods{" +
        "app_id=" + app_id +
        ", class_id='" + class_id + '\'' +
        ", market_name='" + market_name + '\'' +
        ", category_exterior='" + category_exterior + '\'' +
        ", category_rarity_color='" + category_rarity_color + '\'' +
        ", category_type='" + category_type + '\'' +
        ", name_type='" + name_type + '\'' +
        ", goods_item_id=" + goods_item_id +
        ", sell_num=" + sell_num +
        ", price='" + price + '\'' +
        '}';
  }
}
