/*
 * Describes one entry of a balance history: its number, source, a current balance, the amount,
 * status codes, a note and timestamps. It has no parser of its own; Gson fills it as an element of
 * the list inside BalanceList, matching each field name to a JSON key.
 */
package com.selradex.client.bean;

public class BalanceDetail  extends  BaseBean{
    private String balance_no;
    private String source_type;
    /**
     * Ids here are int, so a JSON value beyond the int range makes Gson throw JsonSyntaxException
     * during parsing, which the BalanceList parser catches and turns into null.
     */
    private int user_id;
    private int user_balance_id;
    private int source_id;
    /**
     * Both amounts are kept as the server's text; callers parse them when they need a number.
     */
    private String current_balance;
    private String money;
    /**
     * Integer codes whose values this class does not interpret; absent keys leave them at 0.
     */
    private int status;
    private int budget;
    private String note;
    /**
     * Timestamps stay as strings; BaseBean.getFromartTime can format them only if they hold whole
     * seconds.
     */
    private String created_at;
    private String updated_at;
    private int user_balance_log_id;

    public void setUser_balance_log_id(int user_balance_log_id) {
        this.user_balance_log_id = user_balance_log_id;
    }

    public void setBalance_no(String balance_no) {
        this.balance_no = balance_no;
    }
    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
    public void setUser_balance_id(int user_balance_id) {
        this.user_balance_id = user_balance_id;
    }
    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setCurrent_balance(String current_balance) {
        this.current_balance = current_balance;
    }
    public void setMoney(String money) {
        this.money = money;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_balance_log_id() {
        return user_balance_log_id;
    }

    public String getBalance_no() {
        return balance_no;
    }

    public String getSource_type() {
        return source_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getUser_balance_id() {
        return user_balance_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public String getCurrent_balance() {
        return current_balance;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public int getBudget() {
        return budget;
    }

    public String getNote() {
        return note;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
