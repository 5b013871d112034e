/*
 * Displays the logged-in user's trade offer notices and keeps them current by polling through
 * TradeOfferPresenter. initViews binds the views, sets up the grid and calls initData, which
 * checks login, creates the presenter and adapters, and issues the first loadNotice. The presenter
 * answers through showTradeNotices, which renders the list and posts the next load two seconds
 * later on the handler, so each response schedules the next request. onDestroy sets destroyed and
 * clears the handler to end that loop. Tapping a notice with a successful status opens a dialog
 * that leads either to the installed client app or to the web trade offer page.
 */
package com.selradex.client.ui.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshGridView;
import cn.draratra.buyer.widgets.NoScrollListview;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.TradeNotice;
import com.selradex.client.presenter.TradeOfferPresenter;
import com.selradex.client.util.SteamHelper;
import com.selradex.client.util.DensityUtils;
import com.selradex.client.util.RequestParams;
import com.selradex.client.view.TradeNoticeListView;
import com.selradex.client.ui.activity.base.ToolbarActivity;
import com.selradex.client.ui.adapter.TraceNoticeListAdapter;
import com.selradex.client.ui.adapter.TradePriceGridAdapter;
import com.selradex.netstatus.NetUtils;
import com.selradex.widget.sweetalertdialog.BQDialog;

import java.util.List;

/**
 * Screen listing the user's trade offer notices. Notices are reloaded two seconds after each
 * response arrives, for as long as the activity is neither finishing nor destroyed.
 */
public class TradeOutActivity extends ToolbarActivity implements AdapterView.OnItemClickListener,BasePullToRefreshView.OnPullRefreshListener, TradeNoticeListView {
    @Bind(R.id.listview)
    PullToRefreshGridView mPullRefreshList;
    @Bind(R.id.notice_views)
    NoScrollListview noticeViews;
    private TradePriceGridAdapter priceGridAdapter;
    /**
     * Current page number; resetPaging sets it back to 1.
     */
    int page=1;
    boolean isLoadingMore=false;
    public boolean isRefreshing;
    /**
     * Built while the activity is constructed on the main thread, so poll runnables run there;
     * onDestroy removes every pending callback.
     */
    private Handler handler=new Handler();
    /**
     * Set in onDestroy and read by showTradeNotices, so a response arriving after destruction
     * posts no further poll.
     */
    boolean destroyed;
    LinearLayout contentLayout;

    TradeOfferPresenter tradeNoticePresenter;
    TraceNoticeListAdapter traceNoticeAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_price;
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Must run before any use of mPullRefreshList or noticeViews, because the generated binder
        // assigns them here.
        ButterKnife.bind(this);
        setToolbarTitle("交易报价");
        noticeViews.setOnItemClickListener(this);
        mPullRefreshList.getRefreshableView().addHeaderView(View.inflate(context, R.layout.empty_line10, null));
        // One column with 15 dp vertical spacing between items, converted to pixels for the device
        // density.
        mPullRefreshList.getRefreshableView().setNumColumns(1);
        mPullRefreshList.getRefreshableView().setVerticalSpacing(DensityUtils.dipToPx(context, 15.0F));
        mPullRefreshList.setOnPullRefrshLister(this);
        contentLayout= (LinearLayout) findViewById(R.id.content);
        initData();
    }

    @Override
    protected View getContentView() {
        return findViewById(R.id.content);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void initData() {
        // Without a logged-in account the screen closes, because every load needs the account's
        // api_token.
        if (!A91Application.isLoggedIn()) {
            showToast("请登录");
            finish();
        } else {
            tradeNoticePresenter = new TradeOfferPresenter(this);
            traceNoticeAdapter=new TraceNoticeListAdapter(context);
            noticeViews.setAdapter(traceNoticeAdapter);
            // First load; its response reaches showTradeNotices, which starts the two-second
            // polling loop.
            tradeNoticePresenter.loadNotice(A91Application.getUserAccount().api_token);
          priceGridAdapter=new TradePriceGridAdapter(context);
            mPullRefreshList.setAdapter(priceGridAdapter);
            resetPaging();
        }
    }
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Pull-to-refresh only resets the paging fields, while the notice list itself is refreshed
        // by the polling loop.
        resetPaging();
    }


    @Override
    public void onLoadMore(LoadMoreContainer view) {
        setPage(page + 1);
    }
    void setPage(int page){
        RequestParams.create().put("page", "" + page);
    }
    /**
     * 下拉刷新
     */
    public void resetPaging() {
        isRefreshing=false;
        page = 1;
        isLoadingMore = false;
    }



    @Override
    public void showTradeNotices(List<TradeNotice> tradeNotices) {
        // Once the activity is finishing or destroyed, the response is dropped and no further poll
        // is posted, which ends the chain.
        if(!isFinishing() && !destroyed) {
          // A null or empty list shows the empty view, but the poll below is still posted, so
          // notices appear once any exist.
          if(tradeNotices==null||tradeNotices.size()==0){
              showEmptyView(true," ",null);
          }else {
              hideLoading(); // the notices show again in place of an earlier poll's empty view
              traceNoticeAdapter.setItems(tradeNotices);
              traceNoticeAdapter.notifyDataSetChanged();
          }

            // poll the trade notices again after two seconds
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The token is read from A91Application at each run instead of being captured
                    // when the runnable is built.
                    tradeNoticePresenter.loadNotice(A91Application.getUserAccount().api_token);
                }
            },2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both steps are needed: removing callbacks cancels an already queued poll, and the flag
        // stops a response still in flight from queuing another.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TradeNotice item=traceNoticeAdapter.getItem(position);
        // Only STATUS_SUCC notices open a dialog; any other status just shows a waiting toast.
        if(item.getStatus()== TradeNotice.STATUS_SUCC) {

            // If SteamHelper finds the client app installed, the dialog opens it; otherwise it
            // opens this notice's trade offer page in a browser.
            if (SteamHelper.isSteamInstalled(context)) {
                final BQDialog dialog=new BQDialog(context);
                // Not cancelable and offering only a positive button, so the user has to press
                // that button to close it.
                dialog.setCancelable(false);
                dialog.setDialogTitle("提示")
                .setMessage("为正常接收报价，请确认手机已经开启加速器,可正常使用steam 客户端")
                        .setPositiveButton("打开steam", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                SteamHelper.openSteam(context);
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                final BQDialog dialog=  new BQDialog(context);
                dialog.setCancelable(false);
                dialog.setDialogTitle("提示")
                .setMessage("您手机未安装steam 客户端，即将打开网页，为正常接收报价，请确认手机已经开启加速器,可正常使用steam网站")
                        .setPositiveButton("打开steam网站", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent=new Intent();
                                // A VIEW action with an https URI lets the system choose the app,
                                // normally a browser, that displays the page.
                                intent.setAction("android.intent.action.VIEW");
                                // The page address is the fixed trade offer path followed by this
                                // notice's trade offer id.
                                Uri content_url=Uri.parse("https://steamcommunity.com/tradeoffer/"+item.getTradeOfferId());
                                intent.setData(content_url);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }else{
            // Notices that have not reached the success status cannot be opened yet.
            showToast("等待处理");
        }
    }
}
