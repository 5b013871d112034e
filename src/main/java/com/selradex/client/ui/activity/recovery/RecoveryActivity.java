/*
 * Shows the user's inventory in a three-column pull-to-refresh grid, lets them mark goods for
 * recovery, and submits the marked set after a confirm and password step. The spinners, the search
 * field, pull-to-refresh, retry buttons and a returning order status screen all lead to
 * loadFirstPage, which asks the presenter for page one. The presenter answers through the
 * RecoverySelectView callbacks such as showSelectedGoods and showSelectedResult. The query (appId,
 * sortOrder, searchKeyword) and the paging state (currentPage, totalCount) are shared fields, read
 * each time a request is made. Submission runs onSubmit, then presenter.checkTradeOffer, then
 * showSelectStatus, then the confirm and password dialogs, and finally the POST in submitRecovery.
 */
package com.selradex.client.ui.activity.recovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.HttpResult;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.bean.RecoveryGoods;
import com.selradex.client.bean.RecoverySelectedResult;
import com.selradex.client.bean.RecoveryStatus;
import com.selradex.client.bean.RecoverySubmitResp;
import com.selradex.client.presenter.RecoveryPresenter;
import com.selradex.client.network.BaseRequest;
import com.selradex.client.util.network.ApiRequest;
import com.selradex.client.network.VolleyHelper;
import com.selradex.client.util.AnimUtil;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.KeyboardHeightListener;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.RecoverySelectView;
import com.selradex.client.ui.activity.base.BaseActivity;
import com.selradex.client.ui.activity.main.MarketFragment;
import com.selradex.client.ui.adapter.RecoveryAdapter;
import com.selradex.client.ui.adapter.SortSpinnerAdapter;
import com.selradex.client.widgets.WhiteClearEditText;
import com.selradex.client.widgets.PasswordDialog;
import com.selradex.client.widgets.ConfirmDialog;
import com.selradex.library.utils.TLog;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;
import com.selradex.widget.sweetalertdialog.BQProgressDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * 用户回收
 */
public class RecoveryActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener, BasePullToRefreshView.OnPullRefreshListener, RecoverySelectView {

    @Bind(R.id.spinner) Spinner mSpinner;
    @Bind(R.id.llyt_search) View llyt_search;
    @Bind(R.id.et_search) WhiteClearEditText etSearch;
    @Bind(R.id.spinner_sort) Spinner mSpinner_sort;
    @Bind(R.id.llyt_bottom) View llytBottom;
    @Bind(R.id.listview) PullToRefreshGridView mPullRefreshList;
    @Bind(R.id.tv_price) TextView tv_price;
    @Bind(R.id.chk_selectall) CheckBox chkSelectall;
    @Bind(R.id.tv_selected) TextView tvSelected;
    @Bind(R.id.bt_submit) Button bt_submit;
    @Bind(R.id.maincontent) View mainContent;
    RecoveryAdapter adapter;
    RecoveryPresenter presenter;
    ConfirmDialog confirmDialog;
    PasswordDialog passwordDialog;
    BQProgressDialog progressDialog;
    /**
     * Holds the last summary passed to updateSubmitInfo. onSubmit does nothing while it is null,
     * and showSelectStatus reads its count and price for the confirm dialog.
     */
    private RecoverySelectedResult selectedResult;

    boolean loadFlag = false;
    /**
     * Holds 0 or 1 as last reported by showSelectAllResult, and onCheckAllClick asks for the
     * opposite value.
     */
    int selectAllState = 0;
    /**
     * The game filter, returned by getAppId and sent with submitRecovery. Each game spinner
     * callback overwrites it from MarketFragment.appIds by position.
     */
    int appId = 730;
    /**
     * The last page actually received. Only loadFirstPage and showSelectedGoods change it, so
     * onLoadMore asks for the page after the last reply.
     */
    int currentPage = 1;
    String sortOrder = "time_desc";
    /**
     * An empty value means no keyword. Only the search IME action sets it, and clearing the field
     * resets it.
     */
    String searchKeyword = "";
    /**
     * A value of 0 means the total has not yet been taken for the current query.
     */
    int totalCount = 0;

    // The first selection callback comes from the spinner's initial layout and must not reload
    private boolean gameSpinnerReady = false;
    private boolean sortSpinnerReady = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Game spinner positions index MarketFragment.appIds directly, so the spinner's
                // entries must line up with that array.
                appId = MarketFragment.appIds[position];
                if(gameSpinnerReady){
                    loadFirstPage();
                    TLog.e("222","appmSpinner-resetRequest");
                }
                // The flag is set after the check, so the first callback only stores appId and
                // each later callback reloads.
                gameSpinnerReady =true;

                TLog.e("222","appmSpinner init");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The labels and MarketFragment.sortValues share positions, which onItemSelected relies on
        // when it maps a position to sortOrder.
        mSpinner_sort.setAdapter(new SortSpinnerAdapter(context,
                android.R.layout.simple_spinner_item, MarketFragment.sortLabels));
        mSpinner_sort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sortOrder = MarketFragment.sortValues[position];
                // This follows the same first-callback rule as the game spinner. The initial sort
                // value is stored without a second request, because initViews already loads the
                // first page.
                if(sortSpinnerReady){
                    loadFirstPage();
                    TLog.e("222","sort resetRequest");
                }
                sortSpinnerReady =true;
                TLog.e("222","sort spinner init");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // A reload happens here only when the field is cleared or holds only spaces. A
                // non-empty keyword is applied only by the IME search action in onEditorAction.
                if (s.toString().trim().length() == 0) {
                    searchKeyword = "";
                    loadFirstPage();
                }
            }
        });
        // The header view is added before setAdapter. The grid counts the header's cells in its
        // item positions, so onItemClick takes the adapter's position from the row id.
        mPullRefreshList.getRefreshableView().setNumColumns(3);
        mPullRefreshList.getRefreshableView().addHeaderView(View.inflate(context,
                R.layout.empty_line10, null));
        mPullRefreshList.getRefreshableView().setHorizontalSpacing(DensityUtils.dipToPx(context, 9.0F));
        mPullRefreshList.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 10.0F));
        mPullRefreshList.setOnItemClickListener(this);
        mPullRefreshList.getRefreshableView().setVerticalScrollBarEnabled(false);
        adapter = new RecoveryAdapter(context);
        adapter.setOnItemClickListener(this);
        mPullRefreshList.setOnPullRefrshLister(this);
        mPullRefreshList.setAdapter(adapter);
        // The presenter is created after the views it reports to, and the loadFirstPage call right
        // after it sends the first request with the initial sortOrder, an empty keyword and the
        // current appId.
        presenter = new RecoveryPresenter(this);
        loadFirstPage();
    }

    @OnClick(R.id.ib_back)
    public void backClick() {
        // Closes the soft keyboard before finishing, in case the search field has focus.
        hideSoftKeyboard();
        finish();
    }


    @Override
    public void showConfirm(String msg, View.OnClickListener listener) {
            // The error view's retry shows loading and starts over at page one. The loading state
            // ends in updateSubmitInfo, which every inventory reply reaches.
            toggleNetworkError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadFirstPage();
            }
        });
    }

    @Override
    public void showTip(String msg) {
        toggleNetworkError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadFirstPage();
            }
        });
    }

    @Override
    protected View getContentView() {
        return mainContent;
    }

    @Override protected void onNetworkConnected(NetUtils.NetType networkState) {
    }

    @Override protected void onNetworkDisconnected() {
    }

    private void loadFirstPage() {
        // Every filter, search, refresh and retry path resets to page one here, so the adapter is
        // cleared and the total taken again when the reply arrives.
        currentPage = 1;
        totalCount = 0;
            presenter.loadInventory(currentPage,sortOrder,searchKeyword);
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public String getApiToken() {
        // Read from the application's current account on each call, so every request uses the
        // token held at that moment.
        return A91Application.getUserAccount().api_token;
    }

    @Override
    public void showSelectedGoods(InventoryGoods inventoryGoods) {
        hideSoftKeyboard();
        // The reply's page number separates a fresh query from a load-more page. Only page one
        // clears the adapter, so later pages append.
        if (inventoryGoods.currentPage == 1) {
            adapter.clear();
        if ( inventoryGoods == null || inventoryGoods.list == null || inventoryGoods.list.size() == 0 ) {
                showToast("暂无可回收物品");
                mPullRefreshList.refreshComplete();
                updateSubmitInfo(inventoryGoods);
                showEmptyView(true, "暂无数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadFirstPage();
                    }
                });
                // On an empty first page this returns early, once the refresh is ended and the
                // submit info shows this query's selection.
                return;
            }
        }

        adapter.addAll(inventoryGoods.list);
        mPullRefreshList.refreshComplete();
        // The page number is taken from the reply. If a load-more returns page 3, the next
        // onLoadMore asks for page 4.
        currentPage = inventoryGoods.currentPage;
        // Passes whether pages remain. For example, page 2 of 5 passes true and page 5 of 5 passes
        // false.
        mPullRefreshList.loadMoreFinish((inventoryGoods.currentPage < inventoryGoods.totalPage));
        // totalCount is taken from the first response of each query (loadFirstPage resets it), so
        // the "selected/total" label follows reloads and filters.
        if (totalCount == 0) {
            totalCount = inventoryGoods.totalCount;
        }
        // InventoryGoods is passed here as a RecoverySelectedResult, so each page reply also
        // refreshes the selected count and price.
        updateSubmitInfo(inventoryGoods);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        // currentPage is not advanced here. It moves only when the reply arrives, so a second
        // load-more before then asks for the same page again.
        presenter.loadInventory(currentPage + 1,sortOrder,searchKeyword);
    }

    @OnClick(R.id.iv_top_menu)
    public void onSelectClicked() {
        // The current visibility picks the direction. GONE animates the bar in over 200 ms, and
        // any other state animates it out.
        if (llyt_search.getVisibility() == View.GONE) {
            showSearchBar();
        } else {
            hideSearchBar();
        }
    }

    void hideSearchBar(){
        AnimUtil.getInstance().animateOut(llyt_search, 200L);
    }

    void showSearchBar() {
        AnimUtil.getInstance().animateIn(llyt_search, 200L);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a non-null parent, the row id replaces the grid position, which counts header
        // cells. A null parent keeps the position as given, and a negative result is ignored.
        if (parent != null) position = (int) id;
        if (position < 0) return;
        RecoveryGoods goods = adapter.getItem(position);
        // Goods that are not recoverable only show a toast. Other goods have their o_id sent to
        // the presenter, and the position is carried through to showSelectedResult.
        if (!goods.getRecovery()) {
            showToast("此商品不可回收");
        } else {
            hideLoading();
            presenter.loadRecoveryOrder(goods.getO_id(), position);
        }
    }

    @Override
    public void showSelectedResult(int position, RecoverySelectedResult result) {
        // The position comes back with the reply to its own request, so a second tap before the
        // reply does not move the mark.
        adapter.selectGoods(position);
        updateSubmitInfo(result);
    }

    @Override
    public void showSelectAllResult(int index, RecoverySelectedResult result) {
        // An index of 1 marks every item, and any other value clears all marks. The index is
        // stored so that the next select-all tap asks for the opposite value.
        if (index == 1) {
            adapter.selectGoods(9999);
        }else {
            adapter.selectGoods(-1);
        }
        selectAllState = index;
        updateSubmitInfo(result);
    }

    /**
     * For example, with selectCount 3, totalCount 42 and totalPrice 15, the label reads 3/42, the
     * price shows ¥15 and the button text turns white.
     */
    void updateSubmitInfo(RecoverySelectedResult result) {
        this.selectedResult = result;
        TLog.e("updateSubmitInfo", result.toString());
        tvSelected.setText(result.selectCount + "/" + totalCount);
        tv_price.setText("¥" + result.totalPrice);
        // A count of 0 hides the price with INVISIBLE, so the price keeps its layout space. The
        // button text is reset only in this branch.
        if (result.selectCount == 0) {
            tv_price.setVisibility(View.INVISIBLE);
            bt_submit.setText("立即回收");
            bt_submit.setTextColor(Color.GRAY);
        } else {
            tv_price.setVisibility(View.VISIBLE);
            bt_submit.setTextColor(Color.WHITE);
        }

        // Ends the loading state that a retry may have shown, since list and selection replies all
        // pass through here.
        hideLoading();
    }

    @OnClick(R.id.bt_submit)
    public void onSubmit(View view) {
        // This is null until the first reply reaches updateSubmitInfo, so taps before then do
        // nothing. A count of 0 or a total under 10 stops with a toast. For example, 2 items
        // totalling 12 go on to checkTradeOffer, whose answer comes back through showSelectStatus.
        if (selectedResult != null) {
            if (selectedResult.selectCount == 0) {
                showToast("请选择饰品");
            }
            else if (selectedResult.getTotalPrice()<10) {
                showToast("饰品回收10元起");
            } else {
                presenter.checkTradeOffer();
            }
        }
    }

    @Override
    public void showSelectStatus(RecoveryStatus status) {
        // A null status means no pending order, so the confirm dialog uses the count and price
        // saved by updateSubmitInfo. A non-null status sends the user to the pending order
        // instead.
        if (status == null) {
            showConfirmDialog(selectedResult.selectCount, "" + selectedResult.getTotalPrice());
        } else {
            showUnprocessedDialog(status.getRecovery_order_id());
        }
    }


    @OnClick(R.id.chk_selectall)
    public void onCheckAllClick(View view) {
        // This toggles between 1 and 0 using the state recorded by the last showSelectAllResult
        // call, not the checkbox's own checked flag.
        presenter.loadRecoveryList(selectAllState == 0 ? 1 : 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both screens started from here use request code 200, and only resultCode is checked.
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the order status screen reloads the inventory from page one.
        if (RESULT_OK == resultCode) {
            loadFirstPage();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action applies the trimmed text as the keyword. Returning true consumes
        // every editor action, including the ones that do nothing here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = etSearch.getText().toString().trim();
            loadFirstPage();
        }
        return true;
    }


    public void showConfirmDialog(int count, String money) {
        // A new dialog replaces the field each time. The password cancel and submitRecovery's
        // response and error listeners later dismiss it through this field.
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setDialogTitle("订单确认");
        confirmDialog.setCountLabel("回收数量");
        confirmDialog.setCountValue(count + "");
        confirmDialog.setAmountLabel("回收金额");
        confirmDialog.setAmountValue("¥" + money);
        confirmDialog.setPositiveButton("立即回收", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPasswordDialog();
            }
        });
        confirmDialog.setNegativeButton("继续选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    void showPasswordDialog() {
        passwordDialog = new PasswordDialog(context);
        passwordDialog.show();
        // The keyboard is requested 200 ms after show, through a Handler bound to the calling
        // thread's looper, so the dialog is already showing when the input is opened.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                passwordDialog.showSoftInput();
            }
        }, 200L);
        passwordDialog.setPasswordListener(new PasswordDialog.PasswordListener() {
            @Override
            public void onInputComplete(String text) {
                // A complete entry closes this dialog and sends the password. Cancelling also
                // closes the confirm dialog, which returns the user to the grid.
                passwordDialog.dismiss();
                submitRecovery(text);
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });

        KeyboardHeightListener.register(this, new KeyboardHeightListener.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
            }
        });
    }

    private void submitRecovery(String transPwd) {
        // The progress dialog is made non-cancelable, so it stays until the response or error
        // listener dismisses it. Both of those listeners also dismiss the confirm dialog.
        progressDialog = BQProgressDialog.createDialog(context);
        progressDialog.show();
        progressDialog.setCancelable(false);
        Map<String, String> params = RequestParams.create();
        // appId is read at submit time, so the request uses the game currently chosen in the
        // spinner.
        params.put("app_id", appId+"");
        params.put("api_token", getApiToken());
        params.put("transPwd", transPwd);
        ApiRequest request = new ApiRequest(Request.Method.POST, "https://api.market.example/recovery/tradeoffer/send",
                params, new BaseRequest.StringListener() {
            @Override
            public void onResponse(String jsonText) {
                HttpResult result = HttpResult.parse(jsonText);
                // A success reply that RecoverySubmitResp cannot parse and any failure both show
                // the server message. Only a parsed reply opens the order status screen with its
                // price and order id, using request code 200 so that onActivityResult can reload.
                if (result.isSuccIgnoreBody()) {
                    RecoverySubmitResp resp = RecoverySubmitResp.parse(jsonText);
                    if (resp == null) {
                        showMessageDialog(result.getMsg());
                    } else {
                        Intent i = new Intent(context, RecoveryOrderStatusActivity.class);
                        i.putExtra("price", "" + resp.getPrice());
                        i.putExtra("recovery_order_id", resp.getRecovery_order_id());
                        RecoveryActivity.this.startActivityForResult(i, 200);
                    }
                } else {
                    showMessageDialog(result.getMsg());
                }
                confirmDialog.dismiss();
                progressDialog.dismiss();
            }
        }, new BaseRequest.ErrorListener() {
            @Override
            public void onError(VolleyError error) {
                showToast("网络错误");
                confirmDialog.dismiss();
                progressDialog.dismiss();
            }
        });
        VolleyHelper.getInstance().addRequest(request);
    }

    private void showMessageDialog(String message) {
        final BQDialog dialog = new BQDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showUnprocessedDialog(final int orderId) {
        final BQDialog dialog = new BQDialog(context);
        dialog.setTitle("回收提示");
        dialog.setMessage("您目前有未处理的回收订单，请先处理");
        dialog.setPositiveButton("点击查看", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface di, int which) {
                // The status screen opens with the pending order's id but no price extra, unlike
                // the screen opened after a new submission.
                Intent i = new Intent(context, RecoveryOrderStatusActivity.class);
                i.putExtra("recovery_order_id", orderId);
                RecoveryActivity.this.startActivityForResult(i, 200);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
