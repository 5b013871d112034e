/*
 * Extends Goods with the full detail of one item: identifiers, category codes each paired with a
 * separate _value string, icon and action links, warning and html text, a position and a selection
 * flag. Every member is a plain field or a getter/setter pair with no validation or conversion, so
 * nulls and strings pass through unchanged. status, worn and steam_price are public fields with no
 * accessors and are read and written directly.
 */
package com.selradex.client.bean;

public class GoodsDetailInfo extends Goods {

  /**
   * Never computed here; it holds only what a caller or the deserializer assigns.
   */
  private int positionId;
  public int status;
  /**
   * o_id, context_id and instance_id are held as strings exactly as received, with nothing here
   * parsing or checking them.
   */
  private String o_id;
  private String context_id;
  private String instance_id;
  /**
   * Kept as a string and never converted here, so a caller needing a number must parse it and
   * handle failure.
   */
  private String amount;
  private String market_hash_name;
  private String icon_url_large;
  private String icon_url;
  private String market_action_link;
  private String action_link;
  private int only;
  /**
   * Defaults to false until setSelected changes it; getSelected returns it unchanged.
   */
  private boolean selected;
  private String category_weapon;
  private String category_itemset;
  private String category_quality;
  /**
   * Each _value field has its own setter and is never derived from its matching category field, so
   * the two can disagree, or one can be null while the other is set.
   */
  private String category_weapon_value;
  private String category_itemset_value;
  private String category_quality_value;
  private String category_rarity_value;
  private String category_exterior_value;
  private String category_tournament;//赛事
  private String category_tournament_value;
  private String category_spraycolorcategory;
  private String category_spraycolorcategory_value;
  /**
   * Stored as a single string, not split or parsed.
   */
  private String fraudwarnings;
  private String html;
  /**
   * worn and steam_price are raw strings; any numeric reading is left to whoever uses them.
   */
  public String worn;
  public String steam_price;

  public void setPositionId(int positionId) {
    this.positionId = positionId;
  }

  public void setO_id(String o_id) {
    this.o_id = o_id;
  }

  public void setContext_id(String context_id) {
    this.context_id = context_id;
  }

  public void setInstance_id(String instance_id) {
    this.instance_id = instance_id;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setMarket_hash_name(String market_hash_name) {
    this.market_hash_name = market_hash_name;
  }

  public void setIcon_url_large(String icon_url_large) {
    this.icon_url_large = icon_url_large;
  }

  public void setIcon_url(String icon_url) {
    this.icon_url = icon_url;
  }

  public void setMarket_action_link(String market_action_link) {
    this.market_action_link = market_action_link;
  }

  public void setAction_link(String action_link) {
    this.action_link = action_link;
  }

  public void setOnly(int only) {
    this.only = only;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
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

  /**
   * Writes the public field inherited from Goods, which changes what Goods.getName_type returns
   * whenever name_type is null or empty.
   */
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

  public void setCategory_spraycolorcategory(String category_spraycolorcategory) {
    this.category_spraycolorcategory = category_spraycolorcategory;
  }

  public void setCategory_spraycolorcategory_value(
      String category_spraycolorcategory_value) {
    this.category_spraycolorcategory_value = category_spraycolorcategory_value;
  }

  public void setFraudwarnings(String fraudwarnings) {
    this.fraudwarnings = fraudwarnings;
  }

  public void setHtml(String html) {
    this.html = html;
  }

  public int getPositionId() {
    return positionId;
  }

  public String getO_id() {
    return o_id;
  }

  public String getContext_id() {
    return context_id;
  }

  public String getInstance_id() {
    return instance_id;
  }

  public String getAmount() {
    return amount;
  }

  public String getMarket_hash_name() {
    return market_hash_name;
  }

  public String getIcon_url_large() {
    return icon_url_large;
  }

  public String getIcon_url() {
    return icon_url;
  }

  public String getMarket_action_link() {
    return market_action_link;
  }

  public String getAction_link() {
    return action_link;
  }

  public int getOnly() {
    return only;
  }

  public boolean getSelected() {
    return selected;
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

  /**
   * Returns the inherited field directly and ignores name_type, unlike Goods.getName_type, which
   * prefers name_type when it is non-empty.
   */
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

  public String getCategory_spraycolorcategory() {
    return category_spraycolorcategory;
  }

  public String getCategory_spraycolorcategory_value() {
    return category_spraycolorcategory_value;
  }

  public String getFraudwarnings() {
    return fraudwarnings;
  }

  public String getHtml() {
    return html;
  }
}
