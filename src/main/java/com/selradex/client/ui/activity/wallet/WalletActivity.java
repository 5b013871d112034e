/*
 * Shows the balance, a grid of recharge amounts and a pageable list of balance details. loadData
 * fetches the recharge amounts once and then calls refresh, which asks for the balance and page 1
 * of details for the current type. Pulls and a successful payment call refresh again, while a type
 * change reloads only the details. Tapping an amount sends a recharge request with "alipay"
 * straight away, and the reply's payUrl opens H5PayActivity for a result. balancePresenter serves
 * both the balance and the detail list.
 */
package com.selradex.client.ui.activity.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.Balance;
import com.selradex.client.bean.BalanceDetail;
import com.selradex.client.bean.BalanceList;
import com.selradex.client.bean.RechargeRequestResult;
import com.selradex.client.bean.RechargeRuleInfo;
import com.selradex.client.presenter.BalancePresenter;
import com.selradex.client.presenter.RechargePresenter;
import com.selradex.client.ui.activity.H5PayActivity;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.BalanceTypeSpinnerAdapter;
import com.selradex.client.ui.adapter.BaseListAdapter;
import com.selradex.client.ui.adapter.RechagreMoneyAdapter;
import com.selradex.client.view.BalanceListView;
import com.selradex.client.view.BalanceView;
import com.selradex.client.view.RechargeView;

/**
 * 我的钱包: the balance with the last 7 days' sums, recharge by the server's amounts, and the
 * balance details filtered by type.
 */
public class WalletActivity extends ToolbarActivity implements BalanceView, BalanceListView, RechargeView,
        BasePullToRefreshView.OnPullRefreshListener {

    static final int REQUEST_PAY = 100;

    TextView tvBalance;
    TextView tvFreezeBalance;
    TextView tvRechargeMoney;
    TextView tvBuyMoney;
    TextView tvSellMoney;
    GridView gvRecharge;
    Spinner spinnerType;
    PullToRefreshListView listView;

    private BalancePresenter balancePresenter;
    private RechargePresenter rechargePresenter;
    private RechagreMoneyAdapter moneyAdapter;
    DetailAdapter detailAdapter;
    /** The type values that go with the spinner's labels. */
    private String[] typeValues;
    /**
     * The detail filter in use, one of typeValues; it starts at the first.
     */
    private String type;
    /**
     * The last detail page shown, set from each reply; load-more asks for the next one.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("我的钱包");
        setRightButton("提现", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(WithdrawActivity.class);
            }
        });
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvFreezeBalance = (TextView) findViewById(R.id.tv_freeze_balance);
        tvRechargeMoney = (TextView) findViewById(R.id.tv_recharge_money);
        tvBuyMoney = (TextView) findViewById(R.id.tv_buy_money);
        tvSellMoney = (TextView) findViewById(R.id.tv_sell_money);
        gvRecharge = (GridView) findViewById(R.id.gv_recharge);
        spinnerType = (Spinner) findViewById(R.id.spinner_type);
        listView = (PullToRefreshListView) findViewById(R.id.listview);

        moneyAdapter = new RechagreMoneyAdapter(context);
        gvRecharge.setAdapter(moneyAdapter);
        gvRecharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap marks the amount and sends the recharge at once, with no extra confirm
                // step; the amount sent is the item's value.
                moneyAdapter.setSelectedPosition(position);
                rechargePresenter.requestRecharge(A91Application.getUserAccount().api_token,
                        moneyAdapter.getItem(position).getValue(), "alipay");
            }
        });

        // Values and labels come from two arrays matched by position, so both must keep the same
        // order and length.
        typeValues = getResources().getStringArray(R.array.balance_type_values);
        // Starting at the first value means the spinner's first selection report, at position 0,
        // matches and loads nothing beyond what refresh already does.
        type = typeValues[0];
        spinnerType.setAdapter(new BalanceTypeSpinnerAdapter(context, R.layout.spinner_item_balancetype,
                getResources().getStringArray(R.array.balance_types)));
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!typeValues[position].equals(type)) {
                    type = typeValues[position];
                    // A type change reloads page 1 of details only; the balance is left as is.
                    loadPage(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        detailAdapter = new DetailAdapter(context);
        listView.setAdapter(detailAdapter);
        listView.setEmptyView("暂无明细");
        listView.setOnPullRefrshLister(this);

        balancePresenter = new BalancePresenter(context, this);
        // The same presenter also sends detail pages to this activity, which arrive in
        // showBalanceList.
        balancePresenter.setListView(this);
        rechargePresenter = new RechargePresenter(context, this);
    }

    @Override
    protected void loadData() {
        rechargePresenter.loadRechargeRules(A91Application.getUserAccount().api_token);
        refresh();
    }

    /** Reloads the balance and the first page of details. */
    void refresh() {
        balancePresenter.accept(A91Application.getUserAccount().api_token);
        loadPage(1);
    }

    /**
     * The parameter hides the field; the field moves only when showBalanceList gets the reply, so
     * a field of 2 asks for page 3.
     */
    private void loadPage(int page) {
        balancePresenter.loadBalanceList(A91Application.getUserAccount().api_token, page, type);
    }

    @Override
    public void showBalance(Balance balance) {
        // The balance fields go in as given; the 7-day sums each take two lines, a label over a ¥
        // amount.
        tvBalance.setText(balance.getBalance());
        tvFreezeBalance.setText("冻结 ¥" + balance.getFreeze_balance());
        Balance.Day7SumaryEntity week = balance.getDay7Sumary();
        tvRechargeMoney.setText("7日充值\n¥" + week.getRechargeMoney());
        tvBuyMoney.setText("7日购买\n¥" + week.getBuyMoney());
        tvSellMoney.setText("7日出售\n¥" + week.getSellMoney());
    }

    @Override
    public void showBalanceList(BalanceList balanceList) {
        listView.refreshComplete();
        // A null reply only stops the pull indicator, leaving the list as it was.
        if (balanceList == null) {
            return;
        }
        // Page 1 replaces the rows, and any other page is appended.
        if (balanceList.getCpage() == 1) {
            detailAdapter.clear();
        }
        detailAdapter.addAll(balanceList.list);
        page = balanceList.getCpage();
        // Load-more stays on while the reply says more pages remain.
        listView.loadMoreFinish(balanceList.hasMore());
    }

    @Override
    public void showRechargeRules(RechargeRuleInfo rules) {
        // The amounts in the rules' initMoney become the recharge grid.
        moneyAdapter.setItems(rules.getInitMoney());
    }

    @Override
    public void showRechargeRequest(RechargeRequestResult requestResult) {
        Intent intent = new Intent(context, H5PayActivity.class);
        intent.putExtra("url", requestResult.payUrl);
        // Started for a result, so a successful payment refreshes the balance and details.
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes; a cancelled payment changes nothing shown.
        if (requestCode == REQUEST_PAY && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        refresh();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadPage(page + 1);
    }

    /** One balance move a row: what it was and the amount, then the time and the balance after it. */
    static class DetailAdapter extends BaseListAdapter<BalanceDetail> {

        DetailAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and inflates the platform's two-line layout only when none is
            // given.
            if (convertView == null) {
                convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
            }
            // Budget 1 shows the amount with +, and any other value with -. For example, note
            // "Top-up", budget 1 and money 50 give "Top-up   +50". The second line holds the time
            // and the balance after the move.
            BalanceDetail detail = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(detail.getNote() + "   "
                    + (detail.getBudget() == 1 ? "+" : "-") + detail.getMoney());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(detail.getCreated_at()
                    + "   余额 ¥" + detail.getCurrent_balance());
            return convertView;
        }
    }
}
