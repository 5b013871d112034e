/*
 * Models the account balance figures returned by the server, including a nested seven-day summary
 * of recharge, buy and sell amounts, and builds them from a JSON envelope through parse.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class Balance extends BaseBean {
    /**
     * Handles the envelope the same way as the other bean parsers: a malformed body is caught,
     * printed and turned into null.
     */
    public static Balance parse(String jsonstr){
        Balance result = null;
        try {
            Type type = new TypeToken<HttpResult<Balance>>() {}.getType();
            HttpResult<Balance> httpResult = new Gson().fromJson(jsonstr,type);
            result = httpResult.getData();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Amounts are strings, so they keep the server's exact text and are never rounded the way a
     * double would be.
     */
    private String balance;
    private String freeze_balance;
    /**
     * Filled from the JSON key day7Sumary exactly as it is spelled; correcting the spelling here
     * would leave the field null after parsing.
     */
    private Day7SumaryEntity day7Sumary;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFreeze_balance(String freeze_balance) {
        this.freeze_balance = freeze_balance;
    }

    public void setDay7Sumary(Day7SumaryEntity day7Sumary) {
        this.day7Sumary = day7Sumary;
    }

    public String getBalance() {
        return balance;
    }

    public String getFreeze_balance() {
        return freeze_balance;
    }

    public Day7SumaryEntity getDay7Sumary() {
        return day7Sumary;
    }

    public static class Day7SumaryEntity {

        private String rechargeMoney;
        private String buyMoney;
        private String sellMoney;



        public void setRechargeMoney(String rechargeMoney) {
            this.rechargeMoney = rechargeMoney;
        }

        public void setBuyMoney(String buyMoney) {
            this.buyMoney = buyMoney;
        }

        public void setSellMoney(String sellMoney) {
            this.sellMoney = sellMoney;
        }

        public String getRechargeMoney() {
            return rechargeMoney;
        }

        public String getBuyMoney() {
            return buyMoney;
        }

        public String getSellMoney() {
            return sellMoney;
        }
    }

}
