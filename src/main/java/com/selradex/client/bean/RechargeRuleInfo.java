/*
 * A Gson-mapped list of recharge amounts. parse returns the envelope's data, or null when that
 * field is missing or the JSON is malformed.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The recharge amounts that the server offers.
 */
public class RechargeRuleInfo extends BaseBean {
	private List<InitMoneyBean> initMoney;

	public static RechargeRuleInfo parse(String result) {
		try {
			HttpResult<RechargeRuleInfo> info = new Gson().fromJson(result, new TypeToken<HttpResult<RechargeRuleInfo>>() {
			}.getType());

			return info.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	public List<InitMoneyBean> getInitMoney() {
		return initMoney;
	}

	public static class InitMoneyBean {
		/**
		 * Kept as the server's text, not as a number.
		 */
		private String value;

		public String getValue() {
			return value;
		}
	}
}
