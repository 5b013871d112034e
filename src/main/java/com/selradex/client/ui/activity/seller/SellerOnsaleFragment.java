/*
 * Lists the seller's goods on sale in adapter mode 0, with a text summary above the grid. Its
 * reload runs the shared reload and then asks for the sales summary, so each showing, pull, retry
 * and filter change refreshes both; load-more fetches goods only. Submitting sends the picked ids
 * to presenter.takeOffSale.
 */
package com.selradex.client.ui.activity.seller;

import android.view.View;
import android.widget.TextView;

import com.selradex.client.R;
import com.selradex.client.bean.InventoryGoods;
import com.selradex.client.presenter.SellGoodsPresenter;
import com.selradex.client.bean.SellSumary;
import com.selradex.client.view.SellInventoryView;

/**
 * 出售中的饰品：出售汇总，按游戏、名称筛选和排序，选中后下架
 */
public class SellerOnsaleFragment extends SellerGoodsFragment implements SellInventoryView {

    TextView summaryText;

    @Override
    void initViews() {
        // The shared views are set up first; the summary text is then made visible, since only
        // this page fills it.
        super.initViews();
        summaryText = (TextView) findView(R.id.tv_summary);
        summaryText.setVisibility(View.VISIBLE);
    }

    @Override
    SellGoodsPresenter createPresenter() {
        return new SellGoodsPresenter(this);
    }

    @Override
    int getAdapterMode() {
        return 0;
    }

    @Override
    String getSubmitText() {
        return "下架";
    }

    @Override
    void onSubmit() {
        presenter.takeOffSale(adapter.getSelectedGoodsIds());
    }

    @Override
    void loadPage() {
        presenter.loadOnsellGoods();
    }

    @Override
    String getEmptyText() {
        return "暂无出售中的饰品";
    }

    @Override
    public void reload() {
        super.reload();
        presenter.loadSellSummary();
    }

    @Override
    public void showGoods(InventoryGoods goods) {
        showPage(goods);
    }

    @Override
    public void showSellSummary(SellSumary sumary) {
        // A missing summary blanks the text rather than keeping stale numbers.
        if (sumary == null) {
            summaryText.setText("");
            return;
        }
        // The first line holds the total count and price on sale; the second holds today's listed,
        // today's sold and the count under review.
        summaryText.setText("出售中 " + sumary.getTotalCount() + "件 ¥" + sumary.getTotalPrice()
                + "\n今日上架 " + sumary.getTodayOnCount() + "件 ¥" + sumary.getTodayOnPrice()
                + "  今日售出 " + sumary.getTodaySellCount() + "件 ¥" + sumary.getTodaySellPrice()
                + "  审核中 " + sumary.getInReviewCount() + "件");
    }
}
