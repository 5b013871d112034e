/*
 * Parses a JSON response whose data is an array of withdrawal account entries into a list of
 * WithdrawInfo. Gson matches each object's keys to the six private fields by exact name. parse
 * returns the list, or prints the error and returns null when the JSON is malformed. toString
 * prints every field, account and real_name included.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class WithdrawInfo extends BaseBean {

    private String pay_way;
    private String real_name;
    /**
     * An int, not a boolean: a JSON true or false here makes Gson throw, so parse returns null for
     * the whole list.
     */
    private int is_default;
    private String bank_name;
    private String account;
    /**
     * An int id, so a value above 2147483647 fails the parse of the whole list.
     */
    private int user_bank_id;

    public static List<WithdrawInfo> parse(String json) {
        List<WithdrawInfo> infoList = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<HttpResult<List<WithdrawInfo>>>() {}.getType();
            HttpResult<List<WithdrawInfo>> httpResult = gson.fromJson(json, type);
            infoList = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return infoList;
    }

    public String getPay_way() {
        return pay_way;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getUser_bank_id() {
        return user_bank_id;
    }

    public void setUser_bank_id(int user_bank_id) {
        this.user_bank_id = user_bank_id;
    }


    @Override
    public String toString() {
        // Includes account and real_name in full, so anything that logs this string writes them
        // out.
        return "WithdrawInfo{" +
                "pay_way='" + pay_way + '\'' +
                ", real_name='" + real_name + '\'' +
                ", is_default=" + is_default +
                ", bank_name='" + bank_name + '\'' +
                ", account='" + account + '\'' +
                ", user_bank_id=" + user_bank_id +
                '}';
    }
}
