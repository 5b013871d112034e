/*
 * The adapter starts empty and is filled by showWithdrawItems once loadData's request for the
 * account list returns. onLoadComplete marks the activity's result as RESULT_OK and loads the list
 * again. Besides serving as the WithdrawListView callback, it is called by this class itself when
 * the add screen comes back with RESULT_OK. Setting a default goes through
 * presenter.setDefaultAccount with the account's user_bank_id and the current token.
 */
package com.selradex.client.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.WithdrawInfo;
import com.selradex.client.presenter.WithdrawPresenter;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.WithdrawSettingAdapter;
import com.selradex.client.view.WithdrawListView;

import java.util.List;

/**
 * 提现账户: lists the payout accounts; tapping one that is not the default makes it the default,
 * and the toolbar's right button adds one through AddWithdrawActivity. Any change finishes with
 * RESULT_OK, so the account settings reload.
 */
public class WithdrawalActivity extends ToolbarActivity implements WithdrawListView {

    /**
     * Matched in onActivityResult to tell the add screen's reply apart.
     */
    private static final int ADD_REQUEST_CODE = 100;

    ListView listView;
    private WithdrawSettingAdapter adapter;
    private WithdrawPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("提现账户");
        listView = (ListView) findViewById(R.id.listview);
        // Holds no items at first; showWithdrawItems replaces them.
        adapter = new WithdrawSettingAdapter(context, null);
        listView.setAdapter(adapter);
        presenter = new WithdrawPresenter(context, this);
    }

    @Override
    protected void initListener() {
        setRightButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForResult(AddWithdrawActivity.class, ADD_REQUEST_CODE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WithdrawInfo info = adapter.getItem(position);
                // is_default 1 marks the current default, so tapping that account sends nothing.
                if (info.getIs_default() != 1) {
                    presenter.setDefaultAccount(A91Application.getUserAccount().api_token, info.getUser_bank_id());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadWithdrawList(A91Application.getUserAccount().api_token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed add reloads; a cancelled add leaves the list and the result as they
        // are.
        if (requestCode == ADD_REQUEST_CODE && resultCode == RESULT_OK) {
            onLoadComplete();
        }
    }

    @Override
    public void showWithdrawItems(List<WithdrawInfo> items) {
        adapter.setItems(items);
    }

    /** An account was added or made the default: reload the list. */
    @Override
    public void onLoadComplete() {
        // Set before the reload, so the caller sees RESULT_OK however the reload turns out.
        setResult(RESULT_OK);
        loadData();
    }
}
