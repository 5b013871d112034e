/*
 * Builds the home tab: a pull-to-refresh list whose header holds an auto-sliding banner and a row
 * of four service entries, followed by a goods list. Loading is a chain: reload asks
 * BannerPresenter for banners, showBanners rebuilds the header and then calls onComplete on the
 * goods presenter, and showNewGoods fills the list and marks the data as loaded. The isDataLoaded
 * flag from BaseFragment is shared across these steps, so lazyLoad only starts a load while it is
 * false. showConfirm and showTip are the failure paths; they swap the list for the error view,
 * whose retry starts the chain again.
 */
package com.selradex.client.ui.activity.main;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import cn.draratra.buyer.common.dialog.DialogFactory;
import cn.draratra.buyer.common.views.loadmore.LoadMoreContainer;
import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;
import cn.draratra.buyer.common.views.pulltorefresh.PullToRefreshListView;

import com.selradex.client.A91Application;
import com.selradex.client.R;
import com.selradex.client.bean.Banner;
import com.selradex.client.bean.ChangeTabEvent;
import com.selradex.client.bean.NewGoods;
import com.selradex.client.callback2.CompleteCallback;
import com.selradex.client.util.ErrorView;
import com.selradex.client.view.BannerView;
import com.selradex.client.view.NewGoodsView;
import com.selradex.client.presenter.BannerPresenter;
import com.selradex.client.presenter.NewGoodsPresenter;
import com.selradex.client.ui.activity.account.LoginActivity;
import com.selradex.client.ui.activity.base.BaseFragment;
import com.selradex.client.ui.activity.recovery.RecoveryActivity;
import com.selradex.client.ui.activity.seller.SellerActivity;
import com.selradex.client.ui.activity.setting.AccountSettingActivity;
import com.selradex.client.ui.adapter.BannerPagerAdapter;
import com.selradex.client.ui.adapter.HotGoodsAdapter;
import com.selradex.client.widgets.AutoSlideView;
import com.selradex.library.utils.Settings;
import com.selradex.widget.sweetalertdialog.BQDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment implements BasePullToRefreshView.OnPullRefreshListener, ErrorView.OnRetryListener, BannerView, NewGoodsView {
    private BannerPresenter bannerPresenter;
    private CompleteCallback newGoodsCallback;
    private PullToRefreshListView pullListView;
    private LinearLayout headerLayout;
    /**
     * Also marks first-time setup: lazyLoad builds the views and presenters only while this is
     * still null.
     */
    protected ErrorView errorView;

    /**
     * Shared by the four service entries that showBanners inflates into the header each time
     * banners arrive.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llyt_csgo:
                    // Both game entries only post a ChangeTabEvent on the event bus with index 1
                    // and their own second value; some other receiver does the tab switch.
                    EventBus.getDefault().post(new ChangeTabEvent(1,730));
                    break;
                case R.id.llyt_pubg:
                    EventBus.getDefault().post(new ChangeTabEvent(1,578080));
                    break;
                case R.id.llyt_hs:
                    // The checks run in order and stop at the first failure: a user who is not
                    // logged in goes to login, then a missing trade link and a missing trade
                    // password each show a tip that leads to account settings.
                    if (!A91Application.isLoggedIn()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    if (!A91Application.hasTradeOffUrl()) {
                        showSettingTip("请先设置交易交易链接");
                        return;
                    }
                    if (!A91Application.isTransPwd()) {
                        showSettingTip("请先设置交易密码");
                        return;
                    }
                    openActivity(RecoveryActivity.class);
                    break;
                case R.id.llyt_sj:
                    showSellerEntry();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.f_home;
    }

    @Override
    protected void lazyLoad() {

        // This runs on every call, even when the page is hidden, so a leftover error view is
        // cleared before any new load.
        if (errorView != null) {
            errorView.hide();
        }
        if (isVisibleToUser && isViewCreated) {
            if (errorView == null) {
                errorView = new ErrorView(rootView, this);
                newGoodsCallback = new NewGoodsPresenter(context, this);
                bannerPresenter = new BannerPresenter(this);
                pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
                headerLayout = new LinearLayout(context);
                headerLayout.setOrientation(LinearLayout.VERTICAL);
                // The header container is added once and kept, so showBanners can replace its
                // children without adding another list header.
                pullListView.getRefreshableView().addHeaderView(headerLayout);
                pullListView.setOnPullRefrshLister(this);
                pullListView.init();
                // Load-more stays off, which is why onLoadMore has no body; showNewGoods turns it
                // off again after each load.
                pullListView.setCanLoadeMore(false);
            }
            // isDataLoaded becomes true only in showNewGoods, so coming back to the tab after a
            // successful load makes no new request.
            if (!isDataLoaded) {
                reload();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        if (isVisible()) {
            getLoadingDialog().show();
        }
    }

    @Override
    public void dismissDialog() {
        getLoadingDialog().dismiss();
    }

    /**
     * This failure path clears the loaded flag so the next visit loads again. It stops the refresh
     * spinner, shows the network error, hides the list and empties the header.
     */
    @Override
    public void showConfirm(String title, View.OnClickListener listener) {
        isDataLoaded = false;
        pullListView.refreshComplete();
        DialogFactory.createConfirmDialog(getActivity());
        errorView.showNetError();
        pullListView.getRefreshableView().setVisibility(View.GONE);
        headerLayout.removeAllViews();
        dismissDialog();
    }

    @Override
    public void showTip(String tip) {
        // Unlike showConfirm, this leaves isDataLoaded, the list and the header as they are.
        getLoadingDialog().dismiss();
        errorView.showNetError();
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // The old header is cleared first, so each refresh replaces the banner and service row
        // instead of adding more below them.
        headerLayout.removeAllViews();
        AutoSlideView bannerView = new AutoSlideView(context);
        // Full width; the height is a fixed 300 px.
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context,banners);
        bannerView.setAdapter(bannerPagerAdapter);
        headerLayout.addView(bannerView);

        View view = View.inflate(context, R.layout.home_service,null);
        view.findViewById(R.id.llyt_csgo).setOnClickListener(clickListener);
        view.findViewById(R.id.llyt_pubg).setOnClickListener(clickListener);
        view.findViewById(R.id.llyt_hs).setOnClickListener(clickListener);
        view.findViewById(R.id.llyt_sj).setOnClickListener(clickListener);
        headerLayout.addView(view);

        // header is built; now load the goods list
        newGoodsCallback.onComplete();
    }

    @Override
    public void showNewGoods(NewGoods newGoods) {
        // The flag is set before the list is filled, so a lazyLoad that runs later skips reload.
        isDataLoaded = true;
        dismissDialog();
        newGoods.filter();
        // A new adapter is made for each load, so the list shows only the latest result.
        HotGoodsAdapter adapter = new HotGoodsAdapter(context);
        adapter.setItems(newGoods.getGames());
        pullListView.setAdapter(adapter);
        // Shown again after a failed load hid it in showConfirm.
        pullListView.getRefreshableView().setVisibility(View.VISIBLE);
        pullListView.refreshComplete();
        pullListView.setCanLoadeMore(false);
    }

    /**
     * This starts the whole chain. The goods request is started only from showBanners, so if the
     * banners never arrive, this class never asks for the goods.
     */
    public void reload() {
        isDataLoaded = false;
        bannerPresenter.loadBanners();
    }

    @Override
    public void onRetry() {
        // The loading dialog opens before the request, and the error view is hidden so the
        // container shows again while the chain runs.
        getLoadingDialog().show();
        errorView.hide();
        this.pullListView.setVisibility(View.VISIBLE);
        this.reload();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // A pull gesture does the same full reload as retry, but without the loading dialog.
        this.reload();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreHandler) {
    }

    private void showSellerEntry() {
        if (!A91Application.isLoggedIn()) {
            openActivity(LoginActivity.class);
        } else {
            // The sellerCenter setting is written only by the dialog's positive button. If the
            // notice is closed any other way, the next tap shows it again; once it is accepted,
            // taps open the seller page directly.
            if (Settings.getInstance().getBoolean("sellerCenter", false)) {
                openActivity(SellerActivity.class);
            } else {
                final BQDialog dialog = new BQDialog(context);
                dialog.setDialogTitle("提示");
                dialog.setMessage("即将前往商家中心，认证商家可使用全部功能，如遇功能限制，请联系客服进行认证。");
                dialog.setPositiveButton("商家中心", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openActivity(SellerActivity.class);
                        Settings.getInstance().setBoolean("sellerCenter", true);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * The button closes the tip and then opens account settings, where the missing trade link or
     * password can be set.
     */
    private void showSettingTip(String msg) {
        final BQDialog dialog = new BQDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage(msg);
        dialog.setPositiveButton("完善账户信息", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                openActivity(AccountSettingActivity.class);
            }
        });
        dialog.show();
    }
}
