/*
 * A Gson-mapped page of withdrawals, unwrapped from the envelope by parse, with paging from
 * currentPage against totalPage.
 */
package com.selradex.client.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One page of the user's withdrawals.
 */
public class WithdrawRecords extends BaseBean {
	private int totalCount;
	private int totalPage;
	private String currentPage;
	private List<ListBean> list;

	/**
	 * Returns null on malformed JSON, which is logged, or when the envelope has no data.
	 */
	public static WithdrawRecords parse(String result) {
		try {
			HttpResult<WithdrawRecords> plist = new Gson().fromJson(result, new TypeToken<HttpResult<WithdrawRecords>>() {
			}.getType());

			return plist.getData();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * True while a page after the current one exists.
	 */
	public boolean hasMore() {
		return getCpage() < totalPage;
	}

	public int getCpage() {
		// A null or non-numeric currentPage counts as page 0, so hasMore then holds for any
		// positive totalPage. For example, "4" of 4 pages gives false.
		int cpage = 0;
		try {
			cpage = Integer.parseInt(currentPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpage;
	}

	public List<ListBean> getList() {
		return list;
	}

	public static class ListBean {
		private String account;
		private String created_at;
		private String source_price;
		/** 1 under review, 2 paid out, 3 payout failed */
		private int status;
		/** alipay, wechatpay or bankpay */
		private String pay_way;

		public String getAccount() {
			return account;
		}

		public String getCreated_at() {
			return created_at;
		}

		public String getSource_price() {
			return source_price;
		}

		/**
		 * Returns the raw code, so values outside 1 to 3 pass through unchanged.
		 */
		public int getStatus() {
			return status;
		}

		public String getPay_way() {
			return pay_way;
		}
	}
}
