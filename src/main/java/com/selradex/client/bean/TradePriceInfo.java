/*
 * Deserializes one page of entries from a JSON response wrapped in an HttpResult envelope, and
 * reports whether more pages follow. parse builds a Gson reader for HttpResult<TradePriceInfo>,
 * unwraps the data object and returns it, or returns null when the JSON is malformed. Each page
 * holds paging counters and a list of ListBean entries. Each entry can carry one BotBean and a
 * list of FromDetailBean elements, and Gson fills every one of them by matching JSON keys to field
 * names exactly. hasMore relies on getCpage to turn the text page number into an int before it
 * compares it with totalPage.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson also fills any fields declared in BaseBean, because its reflective reader walks
 * superclasses as well as this class.
 */
public class TradePriceInfo extends BaseBean {

    /**
     * Kept as a String, so the JSON may send the page as "3" or as 3, since Gson's string reader
     * also accepts a number token. getCpage converts it whenever a number is needed.
     */
    private String currentPage;
    /**
     * Stays 0 when the key is absent; no method here reads it apart from its getter.
     */
    private int totalCount;
    /**
     * Upper bound used by hasMore: with totalPage at 0, hasMore is false whatever the current page
     * is.
     */
    private int totalPage;
    /**
     * Null when the key is missing; Gson creates the list only when a JSON array is present.
     */
    private List<ListBean> list;

    /**
     * Returns the unwrapped data, or null. A fresh Gson is built on each call, so calls share
     * nothing. A number that doesn't fit an int field, such as a bot_id of 3000000000 or 1.5, also
     * surfaces as JsonSyntaxException, so one bad entry makes the whole page null.
     */
    public static TradePriceInfo parse(String json) {
        TradePriceInfo tradePriceInfo = null;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the full generic type, so Gson knows that
            // data is a TradePriceInfo and not a generic map.
            Type type = new TypeToken<HttpResult<TradePriceInfo>>() {}.getType();
            HttpResult<TradePriceInfo> httpResult = gson.fromJson(json, type);
            // If the input is empty or parses to JSON null, Gson returns null here, and so does parse.
            tradePriceInfo = httpResult == null ? null : httpResult.getData();
        } catch (JsonSyntaxException e) {
            // The error is only printed, so the caller gets null and can't tell malformed JSON
            // from an empty response.
            e.printStackTrace();
        }
        return tradePriceInfo;
    }

    /**
     * True while a page after the current one exists; an unparsable page counts as 0.
     */
    public boolean hasMore() {
        // Example: currentPage "2" with totalPage 5 gives 2 < 5, so true; "5" with 5 gives false.
        // A null or "abc" page becomes 0, so the answer is true whenever totalPage is above 0.
        return getCpage() < this.totalPage;
    }

    // current page as a number, 0 if it can't be parsed
    public int getCpage() {
        // Starts at 0 so that any failure below leaves 0 as the result.
        int res = 0;
        try {
            // Integer.parseInt rejects null, the empty string, surrounding spaces and decimals
            // such as "2.0", while "07" parses as 7.
            res = Integer.parseInt(this.currentPage);
        } catch (Exception e) {
            // Every failure prints a stack trace, and hasMore calls this method on each use, so a
            // bad page value is logged again each time.
            e.printStackTrace();
        }
        return res;
    }


    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * Stores the raw text; nothing checks it until getCpage parses it.
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One element of the page's list. Gson matches field names to JSON keys by exact name and
     * case, so renaming a field, spellings such as quatity included, makes it stay at its default
     * without any error.
     */
    public static class ListBean {

        private int bot_id;
        /**
         * An int: a decimal or out-of-range quatity in the JSON fails the whole parse rather than
         * being rounded.
         */
        private int quatity;
        private String tradeoffer_id;
        /**
         * A raw int code; no code in this file interprets its values.
         */
        private int tradeoffer_status;
        private String created_at;
        private String updated_at;
        /**
         * An Object field takes whatever JSON value arrives: a String, a Double for any number, a
         * Boolean, a list, a map or null. Readers must check the runtime type before they cast it.
         */
        private Object finished_time;
        private int lock;
        private String steam_id;
        private String tradeoffer;
        /**
         * Like finished_time, confirm_at, conf_id and conf_key are untyped, so a JSON 12 comes
         * back as the Double 12.0.
         */
        private Object confirm_at;
        private Object conf_id;
        private Object conf_key;
        private String trade_id;
        private String source_type;
        private int app_id;
        private int closed;
        private String type;
        /**
         * Nested object; it is null when the key is absent or is JSON null.
         */
        private BotBean bot;
        /**
         * Each element is read as a FromDetailBean, so a bad int in any element fails the parse of
         * the whole page.
         */
        private List<FromDetailBean> from_detail;
        /**
         * Wildcard list: Gson fills it with generic values such as maps, strings and doubles, not
         * with typed beans.
         */
        private List<?> out_detail;

        /**
         * Declared after the lists; field order has no effect because Gson maps by name.
         */
        private int user_id;
        private int user_trade_id;

        public int getUser_trade_id() {
            return user_trade_id;
        }

        public void setUser_trade_id(int user_trade_id) {
            this.user_trade_id = user_trade_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getBot_id() {
            return bot_id;
        }

        public void setBot_id(int bot_id) {
            this.bot_id = bot_id;
        }

        public int getQuatity() {
            return quatity;
        }

        public void setQuatity(int quatity) {
            this.quatity = quatity;
        }

        public String getTradeoffer_id() {
            return tradeoffer_id;
        }

        public void setTradeoffer_id(String tradeoffer_id) {
            this.tradeoffer_id = tradeoffer_id;
        }

        public int getTradeoffer_status() {
            return tradeoffer_status;
        }

        public void setTradeoffer_status(int tradeoffer_status) {
            this.tradeoffer_status = tradeoffer_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Returns the raw Object, so callers decide how to treat a String, a Double or null.
         */
        public Object getFinished_time() {
            return finished_time;
        }

        public void setFinished_time(Object finished_time) {
            this.finished_time = finished_time;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public String getSteam_id() {
            return steam_id;
        }

        public void setSteam_id(String steam_id) {
            this.steam_id = steam_id;
        }

        public String getTradeoffer() {
            return tradeoffer;
        }

        public void setTradeoffer(String tradeoffer) {
            this.tradeoffer = tradeoffer;
        }

        public Object getConfirm_at() {
            return confirm_at;
        }

        public void setConfirm_at(Object confirm_at) {
            this.confirm_at = confirm_at;
        }

        public Object getConf_id() {
            return conf_id;
        }

        public void setConf_id(Object conf_id) {
            this.conf_id = conf_id;
        }

        public Object getConf_key() {
            return conf_key;
        }

        public void setConf_key(Object conf_key) {
            this.conf_key = conf_key;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public int getApp_id() {
            return app_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public int getClosed() {
            return closed;
        }

        public void setClosed(int closed) {
            this.closed = closed;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public BotBean getBot() {
            return bot;
        }

        public void setBot(BotBean bot) {
            this.bot = bot;
        }

        /**
         * May return null instead of an empty list when the response leaves out the key.
         */
        public List<FromDetailBean> getFrom_detail() {
            return from_detail;
        }

        public void setFrom_detail(List<FromDetailBean> from_detail) {
            this.from_detail = from_detail;
        }

        public List<?> getOut_detail() {
            return out_detail;
        }

        public void setOut_detail(List<?> out_detail) {
            this.out_detail = out_detail;
        }

        /**
         * Describes the object under an entry's "bot" key. Its bot_id repeats the entry's own
         * bot_id, and no code here checks that the two agree.
         */
        public static class BotBean {

            private int bot_id;
            private String steam_id;
            private String shared_secret;
            private String identity_secret;
            private String type;
            private String client_no;
            private String steam_account;
            private String bot_name;
            private String apikey;
            private String password;
            private String created_at;
            private String updated_at;
            private String last_login_time;
            /**
             * These three int flags read 0 when absent, which looks the same as an explicit 0.
             */
            private int is_active;
            private int login_status;
            private int lock;

            public int getBot_id() {
                return bot_id;
            }

            public void setBot_id(int bot_id) {
                this.bot_id = bot_id;
            }

            public String getSteam_id() {
                return steam_id;
            }

            public void setSteam_id(String steam_id) {
                this.steam_id = steam_id;
            }

            public String getShared_secret() {
                return shared_secret;
            }

            public void setShared_secret(String shared_secret) {
                this.shared_secret = shared_secret;
            }

            public String getIdentity_secret() {
                return identity_secret;
            }

            public void setIdentity_secret(String identity_secret) {
                this.identity_secret = identity_secret;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getClient_no() {
                return client_no;
            }

            public void setClient_no(String client_no) {
                this.client_no = client_no;
            }

            public String getSteam_account() {
                return steam_account;
            }

            public void setSteam_account(String steam_account) {
                this.steam_account = steam_account;
            }

            public String getBot_name() {
                return bot_name;
            }

            public void setBot_name(String bot_name) {
                this.bot_name = bot_name;
            }

            public String getApikey() {
                return apikey;
            }

            public void setApikey(String apikey) {
                this.apikey = apikey;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getLast_login_time() {
                return last_login_time;
            }

            public void setLast_login_time(String last_login_time) {
                this.last_login_time = last_login_time;
            }

            public int getIs_active() {
                return is_active;
            }

            public void setIs_active(int is_active) {
                this.is_active = is_active;
            }

            public int getLogin_status() {
                return login_status;
            }

            public void setLogin_status(int login_status) {
                this.login_status = login_status;
            }

            public int getLock() {
                return lock;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }
        }

        /**
         * One element of from_detail. It mixes int ids with values held as text, so any arithmetic
         * on a text field needs the caller to parse it first.
         */
        public static class FromDetailBean {

            private int id;
            private int from_trade_id;
            private int app_id;
            /**
             * class_id and instance_id are ints here, so a value above 2147483647 makes Gson throw
             * and parse returns null for the whole page. Want2BuyItem keeps class_id as a String
             * instead.
             */
            private int class_id;
            private int instance_id;
            private String created_at;
            private String updated_at;
            private String market_name;
            private String market_hash_name;
            /**
             * Held as text, so any id format the server sends is kept as it is.
             */
            private String o_id;
            private int amount;
            /**
             * The JSON text as sent, for example "1.25". This class has no numeric helper for it,
             * unlike Want2BuyItem.getPriceValue.
             */
            private String steam_price;
            private int context_id;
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
            /**
             * Untyped like the Object fields of ListBean: a number arrives as a Double.
             */
            private Object action_link_code;
            private String action_link;
            private String fraudwarnings;
            /**
             * A plain String: if the JSON sends an object or array here instead of text, Gson
             * throws and parse returns null for the page. The same holds for every String field.
             */
            private String sticker_json;
            private String icon_url;
            private String icon_url_large;
            private String html;
            private String category_hero_value;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFrom_trade_id() {
                return from_trade_id;
            }

            public void setFrom_trade_id(int from_trade_id) {
                this.from_trade_id = from_trade_id;
            }

            public int getApp_id() {
                return app_id;
            }

            public void setApp_id(int app_id) {
                this.app_id = app_id;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public int getInstance_id() {
                return instance_id;
            }

            public void setInstance_id(int instance_id) {
                this.instance_id = instance_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public String getMarket_name() {
                return market_name;
            }

            public void setMarket_name(String market_name) {
                this.market_name = market_name;
            }

            public String getMarket_hash_name() {
                return market_hash_name;
            }

            public void setMarket_hash_name(String market_hash_name) {
                this.market_hash_name = market_hash_name;
            }

            public String getO_id() {
                return o_id;
            }

            public void setO_id(String o_id) {
                this.o_id = o_id;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getSteam_price() {
                return steam_price;
            }

            public void setSteam_price(String steam_price) {
                this.steam_price = steam_price;
            }

            public int getContext_id() {
                return context_id;
            }

            public void setContext_id(int context_id) {
                this.context_id = context_id;
            }

            public String getName_type() {
                return name_type;
            }

            public void setName_type(String name_type) {
                this.name_type = name_type;
            }

            public String getName_color() {
                return name_color;
            }

            public void setName_color(String name_color) {
                this.name_color = name_color;
            }

            public String getCategory_type() {
                return category_type;
            }

            public void setCategory_type(String category_type) {
                this.category_type = category_type;
            }

            public String getCategory_weapon() {
                return category_weapon;
            }

            public void setCategory_weapon(String category_weapon) {
                this.category_weapon = category_weapon;
            }

            public String getCategory_itemset() {
                return category_itemset;
            }

            public void setCategory_itemset(String category_itemset) {
                this.category_itemset = category_itemset;
            }

            public String getCategory_quality() {
                return category_quality;
            }

            public void setCategory_quality(String category_quality) {
                this.category_quality = category_quality;
            }

            public String getCategory_rarity() {
                return category_rarity;
            }

            public void setCategory_rarity(String category_rarity) {
                this.category_rarity = category_rarity;
            }

            public String getCategory_rarity_color() {
                return category_rarity_color;
            }

            public void setCategory_rarity_color(String category_rarity_color) {
                this.category_rarity_color = category_rarity_color;
            }

            public String getCategory_exterior() {
                return category_exterior;
            }

            public void setCategory_exterior(String category_exterior) {
                this.category_exterior = category_exterior;
            }

            public String getCategory_type_value() {
                return category_type_value;
            }

            public void setCategory_type_value(String category_type_value) {
                this.category_type_value = category_type_value;
            }

            public String getCategory_weapon_value() {
                return category_weapon_value;
            }

            public void setCategory_weapon_value(String category_weapon_value) {
                this.category_weapon_value = category_weapon_value;
            }

            public String getCategory_itemset_value() {
                return category_itemset_value;
            }

            public void setCategory_itemset_value(String category_itemset_value) {
                this.category_itemset_value = category_itemset_value;
            }

            public String getCategory_quality_value() {
                return category_quality_value;
            }

            public void setCategory_quality_value(String category_quality_value) {
                this.category_quality_value = category_quality_value;
            }

            public String getCategory_rarity_value() {
                return category_rarity_value;
            }

            public void setCategory_rarity_value(String category_rarity_value) {
                this.category_rarity_value = category_rarity_value;
            }

            public String getCategory_exterior_value() {
                return category_exterior_value;
            }

            public void setCategory_exterior_value(String category_exterior_value) {
                this.category_exterior_value = category_exterior_value;
            }

            public String getCategory_tournament() {
                return category_tournament;
            }

            public void setCategory_tournament(String category_tournament) {
                this.category_tournament = category_tournament;
            }

            public String getCategory_tournament_value() {
                return category_tournament_value;
            }

            public void setCategory_tournament_value(String category_tournament_value) {
                this.category_tournament_value = category_tournament_value;
            }

            public String getCategory_spraycolorcategory_value() {
                return category_spraycolorcategory_value;
            }

            public void setCategory_spraycolorcategory_value(String category_spraycolorcategory_value) {
                this.category_spraycolorcategory_value = category_spraycolorcategory_value;
            }

            public String getCategory_spraycolorcategory() {
                return category_spraycolorcategory;
            }

            public void setCategory_spraycolorcategory(String category_spraycolorcategory) {
                this.category_spraycolorcategory = category_spraycolorcategory;
            }

            public int getOnly() {
                return only;
            }

            public void setOnly(int only) {
                this.only = only;
            }

            /**
             * Callers get the raw Object and must check its type before they cast it.
             */
            public Object getAction_link_code() {
                return action_link_code;
            }

            public void setAction_link_code(Object action_link_code) {
                this.action_link_code = action_link_code;
            }

            public String getAction_link() {
                return action_link;
            }

            public void setAction_link(String action_link) {
                this.action_link = action_link;
            }

            public String getFraudwarnings() {
                return fraudwarnings;
            }

            public void setFraudwarnings(String fraudwarnings) {
                this.fraudwarnings = fraudwarnings;
            }

            public String getSticker_json() {
                return sticker_json;
            }

            public void setSticker_json(String sticker_json) {
                this.sticker_json = sticker_json;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getIcon_url_large() {
                return icon_url_large;
            }

            public void setIcon_url_large(String icon_url_large) {
                this.icon_url_large = icon_url_large;
            }

            public String getCategory_hero_value() {
                return category_hero_value;
            }

            public void setCategory_hero_value(String category_hero_value) {
                this.category_hero_value = category_hero_value;
            }

            public String getHtml() {
                return html;
            }

            public void setHtml(String html) {
                this.html = html;
            }

        }
    }
}
