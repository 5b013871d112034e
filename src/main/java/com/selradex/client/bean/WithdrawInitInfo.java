/*
 * Holds the withdraw setup data the server returns: a balance kept as text, a flag read through
 * isCheckSetTransPwd, and a list of bank entries. The static parse unwraps a JSON envelope of type
 * HttpResult and returns its data object. The nested UserBanksBean describes one bank entry. Gson
 * fills every field by reflection, so field names must match the JSON keys exactly.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WithdrawInitInfo extends BaseBean {

    /**
     * Kept as a String, so the server's text passes through without any numeric parsing.
     */
    private String balance;
    private boolean checkSetTransPwd;
    private List<UserBanksBean> userBanks;

    /**
     * Returns the envelope's data part. It returns null when Gson throws JsonSyntaxException on
     * malformed JSON, after printing the stack trace, so callers must handle null.
     */
    public static WithdrawInitInfo parse(String json) {
        WithdrawInitInfo withdrawInitInfo = null;
        try {
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // builds a WithdrawInitInfo inside HttpResult instead of a generic map.
            HttpResult<WithdrawInitInfo> http = new Gson().fromJson(json, new TypeToken<HttpResult<WithdrawInitInfo>>(){}.getType());
            withdrawInitInfo = http.getData();
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

        return withdrawInitInfo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isCheckSetTransPwd() {
        return checkSetTransPwd;
    }

    public void setCheckSetTransPwd(boolean checkSetTransPwd) {
        this.checkSetTransPwd = checkSetTransPwd;
    }

    public List<UserBanksBean> getUserBanks() {
        return userBanks;
    }

    public void setUserBanks(List<UserBanksBean> userBanks) {
        this.userBanks = userBanks;
    }

    @Override
    public String toString() {
        return "WithdrawInitInfo{" +
                "balance='" + balance + '\'' +
                ", checkSetTransPwd=" + checkSetTransPwd +
                ", userBanks=" + userBanks +
                '}';
    }

    /**
     * One entry of userBanks. Its snake_case field names are the keys Gson matches, and is_default
     * and user_bank_id are read as ints.
     */
    public static class UserBanksBean {

        private String pay_way;
        private String real_name;
        private int is_default;
        private String bank_name;
        private String account;
        private int user_bank_id;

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
            return "UserBanksBean{" +
                    "pay_way='" + pay_way + '\'' +
                    ", real_name='" + real_name + '\'' +
                    ", is_default=" + is_default +
                    ", bank_name='" + bank_name + '\'' +
                    ", account='" + account + '\'' +
                    ", user_bank_id=" + user_bank_id +
                    '}';
        }
    }
}
